/*
 * Plays a video ad's cached file on its own surface and reports progress to a VastPlayerCallbacks
 * listener. Attaching creates a MediaPlayer and prepares it asynchronously from the file recorded
 * in the holder's AdsVO. Preparation starts playback and sends START; completion sends COMPLETE
 * and then finished; any failure goes through onError. The prepared flag gates pause, resume and
 * stop so that MediaPlayer is not driven before preparation or after stop.
 */
package com.pridefen.videoads.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pridefen.ads.core.RequestHolder;
import com.pridefen.videoads.model.AdsVO;
import com.pridefen.videoads.player.VastPlayerCallbacks;
import com.pridefen.videoads.vast.VastEvent;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Plays the ad's cached video: prepared once attached, started when prepared.
 */
public class VastPlayerView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Must hold an AdsVO whose video material was downloaded, or the attach fails with a posted
     * error.
     */
    private final RequestHolder requestHolder;
    private MediaPlayer player;
    private MediaPlayer.OnPreparedListener videoPreparedListener;
    /**
     * Required before attach, because onPrepared, onCompletion and onError call it without a null
     * check.
     */
    private VastPlayerCallbacks.Listener vastPlayerListener;
    // from onPrepared until stop, close or an error
    private boolean prepared;

    public VastPlayerView(Context context, RequestHolder requestHolder) {
        super(context);
        this.requestHolder = requestHolder;
        getHolder().addCallback(this);
    }

    public void setVideoPreparedListener(MediaPlayer.OnPreparedListener videoPreparedListener) {
        this.videoPreparedListener = videoPreparedListener;
    }

    public void setVastPlayerListener(VastPlayerCallbacks.Listener vastPlayerListener) {
        this.vastPlayerListener = vastPlayerListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (player != null) {
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            File file = ((AdsVO) requestHolder.getAdsVO()).getVideoInfo().getVideoMaterial().getCachedFile();
            // AdCacheManager.download sets the cached file, and AdCacheManager.onPlayComplete may
            // have deleted it since.
            if (file == null || !file.exists()) {
                throw new FileNotFoundException("video not cached");
            }
            player.setDataSource(file.getPath());
            player.prepareAsync();
        } catch (Exception e) {
            // after the attach pass: the listener removes this view
            post(new Runnable() {
                @Override
                public void run() {
                    onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // Playback begins as soon as preparation ends, before the prepared listener and START are
        // sent.
        mediaPlayer.start();
        if (videoPreparedListener != null) {
            videoPreparedListener.onPrepared(mediaPlayer);
        }
        vastPlayerListener.onVastEvent(VastEvent.START);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        vastPlayerListener.onVastEvent(VastEvent.COMPLETE);
        vastPlayerListener.onPlayFinished();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        prepared = false;
        vastPlayerListener.onPlayError(what);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public void pause() {
        // Does nothing before preparation and after stop, close or an error, when isPlaying or
        // pause would be an invalid call or player is null.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        if (prepared) {
            // Cleared first because a stopped MediaPlayer needs preparing again, so resume must
            // not call start on it.
            prepared = false;
            player.stop();
        }
    }

    public void close() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
