/*
 * Full-screen activity that plays a rewarded video ad in a VastPlayerView, then shows an end-card
 * layout with a title, description, call-to-action, companion image and close button. start hands
 * the CTVideo and listener over through static fields rather than the intent. onCreate takes them
 * and clears the fields, so start must come before each launch. The end card is built once the
 * companion image fetch settles, or at once when there is none, and stays invisible until playback
 * finishes or fails and the player is removed. On completion it fires the listener callbacks,
 * updates the ad cache, requests the next rewarded video for the slot and marks the video as
 * played.
 */
package com.pridefen.videoads.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridefen.ads.core.CTServiceInternal;
import com.pridefen.ads.core.CTVideo;
import com.pridefen.ads.core.RequestHolder;
import com.pridefen.ads.enums.CTMsgEnum;
import com.pridefen.ads.enums.VideoLoadType;
import com.pridefen.ads.utils.ContextHolder;
import com.pridefen.ads.utils.Utils;
import com.pridefen.image.Callback;
import com.pridefen.image.ImageLoader;
import com.pridefen.videoads.cache.AdCacheManager;
import com.pridefen.videoads.core.VideoAdListener;
import com.pridefen.videoads.core.VideoAdManager;
import com.pridefen.videoads.layout.VideoLayoutFactory;
import com.pridefen.videoads.model.AdMaterial;
import com.pridefen.videoads.model.AdsVO;
import com.pridefen.videoads.player.VastPlayerCallbacks;
import com.pridefen.videoads.vast.VastEvent;

import java.util.ArrayList;
import java.util.List;

public class CTInterstitialActivity extends Activity implements MediaPlayer.OnPreparedListener, VastPlayerCallbacks.Listener {

    /**
     * Set by start and read once in onCreate. pendingListener and pendingVideo are nulled there,
     * but landscape is kept.
     */
    private static VideoAdListener pendingListener;
    private static CTVideo pendingVideo;
    private static boolean landscape;

    private VideoAdListener listener;
    private CTVideo video;
    private AdsVO adsVO;
    private RequestHolder requestHolder;
    private ViewGroup rootLayout;
    private FrameLayout playerContainer;
    private VastPlayerView vastPlayerView;
    /**
     * Becomes true once playback finishes or errors. It unlocks the back button and stops
     * completion work from running twice.
     */
    private boolean finished;

    private RelativeLayout adLayout;

    public static void start(Context context, CTVideo video, VideoAdListener listener) {
        pendingListener = listener;
        pendingVideo = video;
        // An orientation value of 2 selects landscape, and any other value selects portrait.
        landscape = ((AdsVO) video.getHolder().getAdsVO()).getVideoInfo().getOrientation() == 2;
        final Intent intent = new Intent(context, CTInterstitialActivity.class);
        // Lets start be called with a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The static fields are already set when this check throws.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new RuntimeException("cannot find CTInterstitialActivity in manifest");
        }
        context.startActivity(intent);
    }

    /**
     * hasCompanion chooses the layout variant. Any of the looked-up views may be missing from it,
     * so each one is null-checked before use.
     */
    private void showAdLayout(boolean hasCompanion) {
        adLayout = VideoLayoutFactory.createLayout((AdsVO) video.getHolder().getAdsVO(), landscape, hasCompanion);
        ImageView layer = adLayout.findViewById(VideoLayoutFactory.LAYER_ID);
        ImageView companion = adLayout.findViewById(VideoLayoutFactory.COMPANION_ID);
        TextView title = adLayout.findViewById(VideoLayoutFactory.TITLE_ID);
        ImageView pic = adLayout.findViewById(VideoLayoutFactory.LINK_ICON_ID);
        TextView des = adLayout.findViewById(VideoLayoutFactory.DESCRIPTION_ID);
        TextView cta = adLayout.findViewById(VideoLayoutFactory.CTA_ID);
        ImageView close = adLayout.findViewById(VideoLayoutFactory.CLOSE_ID);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Companion, layer and call-to-action clicks all share this listener, which
                // reports a click message. The link icon opens the click URL instead.
                requestHolder.sendAdMsg(CTMsgEnum.MSG_ID_AD_CLICKED);
            }
        };
        // 用户点击伴侣图片
        if (companion != null) {
            final String url = adsVO.getAdInfo().getImageUrl();
            ImageLoader.with(this).load(url).into(companion);
            companion.setOnClickListener(clickListener);
        }
        if (layer != null) {
            layer.setOnClickListener(clickListener);
        }
        // ad title
        if (title != null) {
            title.setText(adsVO.getAdInfo().getTitle());
        }
        // ad description
        if (des != null && des.getVisibility() != View.GONE) {
            des.setText(adsVO.getAdInfo().getDescription());
        }
        // ad cta
        if (cta != null) {
            cta.setText(adsVO.getCallToAction());
            cta.setOnClickListener(clickListener);
        }
        // img
        if (pic != null) {
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String targetUrl = adsVO.getVideoInfo().getClickUrl();
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                    // When no app can handle the URL, the click is ignored.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        CTInterstitialActivity.this.startActivity(intent);
                    }
                }
            });
        }
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close stops the player, tells the listener, then finishes the activity.
                    vastPlayerView.close();
                    listener.videoClosed();
                    finish();
                }
            });
        }
        // Kept hidden until hidePlayerAndShowAd makes it visible.
        adLayout.setVisibility(View.INVISIBLE);
        rootLayout.addView(adLayout);
    }

    private ViewGroup createRootLayout() {
        FrameLayout rootLayout = new FrameLayout(this);
        rootLayout.addView(createPlayerContainer());
        return rootLayout;
    }

    private View createPlayerContainer() {
        // Also stores the container in a field, which onCreate and hidePlayerAndShowAd use later.
        playerContainer = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerContainer.setLayoutParams(layoutParams);
        return playerContainer;
    }

    private void preloadCompanion() {
        final AdMaterial companionMaterial = adsVO.getVideoInfo().getCompanionMaterial();
        // With no companion URL, the layout is built at once. Otherwise it is built asynchronously
        // after the fetch succeeds or fails, so adLayout may still be null when playback ends.
        if (companionMaterial == null || TextUtils.isEmpty(companionMaterial.getUrl())) {
            showAdLayout(false);
        } else {
            final String url = companionMaterial.getUrl();
            ImageLoader.with(this).load(url).fetch(new Callback() {
                @Override
                public void onSuccess() {
                    showAdLayout(true);
                }

                @Override
                public void onError() {
                    showAdLayout(false);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        vastPlayerView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vastPlayerView.resume();
    }

    private void hidePlayerAndShowAd() {
        if (playerContainer != null) {
            try {
                // Stops the player and detaches its container from the root. Any exception is only
                // printed, so the end card still shows.
                vastPlayerView.stop();
                ((ViewGroup) playerContainer.getParent()).removeView(playerContainer);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Covers playback ending before the companion fetch has returned. The layout is then built
        // without a companion.
        if (adLayout == null) {
            showAdLayout(false);
        }
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayFinished() {
        hidePlayerAndShowAd();
        // Guards the reward, cache updates and reload so they run at most once.
        if (!finished) {
            listener.videoPlayFinished();
            //check network state
            if (Utils.isNetEnable(this)){
                String amount = adsVO.getVideoInfo().getRewardAmount();
                String name = adsVO.getVideoInfo().getRewardName();
                listener.onRewardedVideoAdRewarded(name, amount);
            }
            List<AdMaterial> tobeUpd = buildPlaybackList();
            // The same list of played materials goes to both cache calls.
            AdCacheManager.getInstance(this).onPlayComplete(tobeUpd);
            AdCacheManager.getInstance(this).updateStatus(2, tobeUpd);
            // Requests a fresh rewarded video for the same slot, with the COMPLETE load type.
            CTServiceInternal.initRewardedVideo(this, adsVO.getSlotId(), VideoLoadType.COMPLETE);

            finished = true;
            // 标记为已播放不可再用
            requestHolder.getCTVideo().setHasPlayed(true);
        }
    }

    @Override
    public void onPlayError(int code) {
        hidePlayerAndShowAd();
        // Marks the activity finished so back works, and no reward is sent.
        finished = true;
        listener.videoPlayError(new Exception("video play error:" + code));
    }

    @Override
    public void onVastEvent(VastEvent event) {
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the video is still playing.
        if (finished) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Uses the static landscape value set by start.
        setRequestedOrientation(landscape ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        listener = pendingListener;
        pendingListener = null;
        video = pendingVideo;
        pendingVideo = null;
        // If the activity is created without a preceding start, the pending video is null and the
        // activity closes at once.
        if (video == null) {
            finish();
        } else {
            requestHolder = video.getHolder();
            adsVO = (AdsVO) requestHolder.getAdsVO();
            rootLayout = createRootLayout();
            setContentView(rootLayout);
            // The companion fetch starts before the player is created, so the two run side by
            // side.
            preloadCompanion();
            vastPlayerView = new VastPlayerView(this, video.getHolder());
            // The activity receives both the MediaPlayer prepared callback and the VAST player
            // callbacks.
            vastPlayerView.setVideoPreparedListener(this);
            vastPlayerView.setVastPlayerListener(this);
            playerContainer.addView(vastPlayerView);
        }

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Preparation of the media is treated as the start of playback.
        listener.videoPlayBegin();
        AdCacheManager.getInstance(ContextHolder.getGlobalAppContext()).onPlayStart(buildPlaybackList());
        // Clears the static last-ad references held in VideoAdManager.
        VideoAdManager.lastVideoVO = null;
        VideoAdManager.lastImgVO = null;
    }

    /**
     * Returns the video material first and the companion second, skipping either when null, so the
     * list holds zero to two items.
     */
    public List<AdMaterial> buildPlaybackList() {
        List<AdMaterial> list = new ArrayList<AdMaterial>(2);
        AdMaterial videoM = adsVO.getVideoInfo().getVideoMaterial();
        if (videoM != null) {
            list.add(videoM);
        }
        AdMaterial imgM = adsVO.getVideoInfo().getCompanionMaterial();
        if (imgM != null) {
            list.add(imgM);
        }
        return list;
    }
}
