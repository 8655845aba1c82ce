/*
 * Public rewarded video API: start a preload, check whether a video can be shown, and show a
 * loaded video in CTInterstitialActivity.
 */
package com.pridefen.videoads.core;

import android.content.Context;

import com.pridefen.ads.callback.VideoAdLoadListener;
import com.pridefen.ads.core.CTVideo;
import com.pridefen.ads.enums.VideoLoadType;
import com.pridefen.ads.utils.ContextHolder;
import com.pridefen.videoads.view.CTInterstitialActivity;

public class CTServiceVideo {
    public static void preloadRewardedVideo(Context context, String slotId, VideoAdLoadListener listener) {
        VideoAdManager.load(context, slotId, VideoLoadType.PRELOAD, listener);
    }

    public static boolean isRewardedVideoAvailable(CTVideo video) {
        // Available means loaded and not yet marked as played; null counts as unavailable.
        return video != null && !video.isHasPlayed();
    }

    public static void showRewardedVideo(CTVideo video, VideoAdListener listener) {
        if (isRewardedVideoAvailable(video)) {
            CTInterstitialActivity.start(ContextHolder.getGlobalAppContext(), video, listener);
        } else {
            // The listener is required here: an unavailable video is reported through
            // videoPlayError instead of opening the activity.
            listener.videoPlayError(new Exception("no rewarded video available"));
        }
    }
}
