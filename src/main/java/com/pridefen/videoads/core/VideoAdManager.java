/*
 * Loads a rewarded video ad on a background thread. It requests the ad with the load type as the
 * ad type, parses the response, downloads the video and any companion image into the cache, and
 * wraps the result in a CTVideo. The outcome is posted to the main thread, but only when a
 * listener was given. Each successful load overwrites the static last-material fields, so readers
 * always see the newest ad.
 */
package com.pridefen.videoads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pridefen.ads.callback.VideoAdLoadListener;
import com.pridefen.ads.core.CTError;
import com.pridefen.ads.core.CTServiceInternal;
import com.pridefen.ads.core.CTVideo;
import com.pridefen.ads.core.RequestHolder;
import com.pridefen.ads.enums.VideoLoadType;
import com.pridefen.ads.utils.ContextHolder;
import com.pridefen.ads.utils.YeLog;
import com.pridefen.videoads.cache.AdCacheManager;
import com.pridefen.videoads.model.AdMaterial;
import com.pridefen.videoads.model.AdsVO;
import com.pridefen.videoads.model.VideoInfo;

public class VideoAdManager {
    private final static String TAG = "VideoAdManager";

    // the video and companion of the last loaded ad
    public static AdMaterial lastVideoVO;
    /**
     * Null when the last loaded ad had no companion image.
     */
    public static AdMaterial lastImgVO;

    public static void load(Context context, final String slotId, final VideoLoadType type,
                            final VideoAdLoadListener listener) {
        ContextHolder.setGlobalAppContext(context);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                CTVideo video = null;
                String reason = null;
                try {
                    AdsVO adsVO = new AdsVO(CTServiceInternal.requestAd(slotId, type.name()));
                    VideoInfo info = adsVO.getVideoInfo();
                    AdCacheManager cache = AdCacheManager.getInstance(ContextHolder.getGlobalAppContext());
                    // A failed download aborts the load before the static fields or the CTVideo
                    // are set, so the previous ad's materials stay in place.
                    cache.download(info.getVideoMaterial());
                    if (info.getCompanionMaterial() != null) {
                        cache.download(info.getCompanionMaterial());
                    }
                    lastVideoVO = info.getVideoMaterial();
                    lastImgVO = info.getCompanionMaterial();
                    video = new CTVideo(new RequestHolder(adsVO, adsVO.getAdInfo().getClickUrl()));
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text "null", so CTError always
                    // holds a string.
                    reason = String.valueOf(e.getMessage());
                    YeLog.i(TAG, "load " + slotId + " failed: " + reason);
                }
                final CTVideo loaded = video;
                final String failure = reason;
                // With no listener, as when called from initRewardedVideo, the load only fills the
                // cache and the static fields.
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loaded != null) {
                                listener.onVideoAdLoaded(loaded);
                            } else {
                                listener.onVideoAdLoadFailed(new CTError(failure));
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
