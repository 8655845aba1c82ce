/*
 * Exposes rewarded-video preload, availability checks and showing to a Unity game, and reports
 * each ad event back as a named message through UnityBridge. createInstance sets the static
 * sInstance that the caller then uses. preloadRewardedVideo stores the loaded CTVideo in ctVideo,
 * and both isRewardedVideoAvailable and show read that field. showRewardedVideo makes sure show
 * runs on the main thread, posting it to a main-looper Handler when called from another thread.
 * setUnityDelegateObjName sets the game object name on the bridge, which the messages go to.
 */
package com.pridefen.videoads.unity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;

import com.pridefen.ads.callback.VideoAdLoadListener;
import com.pridefen.ads.core.CTError;
import com.pridefen.ads.core.CTVideo;
import com.pridefen.ads.utils.YeLog;
import com.pridefen.videoads.core.CTServiceVideo;
import com.pridefen.videoads.core.VideoAdListener;

/**
 * 本类用于 Unity 集成。
 */
@Keep
public class CTUnityService {
    private final static String TAG = "CTUnityService";

    /**
     * Public and replaced by every createInstance call. It is null until createInstance runs.
     */
    public static CTUnityService sInstance;

    /**
     * Null until the first successful preload, and overwritten by each later success.
     */
    private CTVideo ctVideo;

    /**
     * Bound to the main looper when the instance is built, so posted work runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static void createInstance() {
        sInstance = new CTUnityService();
    }

    private void show() {
        // Shows whatever ctVideo holds at call time, which is null if no preload has succeeded
        // yet.
        CTServiceVideo.showRewardedVideo(ctVideo, new VideoAdListener() {
            @Override
            public void videoPlayFinished() {
                YeLog.i(TAG, "unity callback videoPlayFinished: ");
                UnityBridge.INSTANCE.sendMessage("rewardVideoDidFinishPlayingEvent", "");
            }

            @Override
            public void videoPlayBegin() {
                YeLog.i(TAG, "unity callback videoPlayBegin: ");
                UnityBridge.INSTANCE.sendMessage("rewardVideoDidStartPlayingEvent", "");
            }

            @Override
            public void videoPlayError(Exception e) {
                YeLog.i(TAG, "unity callback videoPlayError: ");
                // Play errors are sent under the same event name as load failures, with an empty
                // payload instead of a message.
                UnityBridge.INSTANCE.sendMessage("rewardVideoLoadingFailedEvent", "");
            }

            @Override
            public void videoClosed() {
                UnityBridge.INSTANCE.sendMessage("rewardVideoClosedEvent", "");
                YeLog.i(TAG, "unity callback videoClosed: ");
            }

            @Override
            public void onRewardedVideoAdRewarded(String rewardName, String rewardAmount) {
                YeLog.i(TAG, "unity callback onRewardedVideoAdRewarded: rewardName -> "
                        + rewardName + ", rewardAmount -> " + rewardAmount);
                // For example, name "coins" and amount "10" give the payload
                // "Name:coins,amount:10".
                String event = String.format("Name:%s,amount:%s", rewardName, rewardAmount);
                UnityBridge.INSTANCE.sendMessage("rewardVideoAdRewardedNameEvent", event);
            }
        });
    }

    public boolean isRewardedVideoAvailable() {
        return CTServiceVideo.isRewardedVideoAvailable(ctVideo);
    }

    public void preloadRewardedVideo(Activity activity, String id) {
        CTServiceVideo.preloadRewardedVideo(activity, id, new VideoAdLoadListener() {
            @Override
            public void onVideoAdLoaded(CTVideo video) {
                ctVideo = video;
                UnityBridge.INSTANCE.sendMessage("rewardVideoLoadSuccessEvent", "");
            }

            @Override
            public void onVideoAdLoadFailed(CTError ctError) {
                // Load failures carry the error message text as the payload.
                UnityBridge.INSTANCE.sendMessage("rewardVideoLoadingFailedEvent", ctError.getMsg());
            }
        });
    }

    public void setUnityDelegateObjName(String name) {
        UnityBridge.INSTANCE.setGameObjectName(name);
    }

    public void showRewardedVideo() {
        // Called from a Unity or background thread, show is posted and runs later. Called on the
        // main thread, it runs at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        } else {
            show();
        }
    }
}
