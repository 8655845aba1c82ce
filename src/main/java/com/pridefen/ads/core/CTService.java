/*
 * Entry point for interstitials: it stores the application context, then fetches one ad per
 * preloadInterstitial call on a background thread. The request and the parsing run off the main
 * thread. The result, or null after any exception, is posted to the main looper, attached to the
 * CTNative there, and reported to the listener as success or failure, so listener callbacks always
 * run on the main thread.
 */
package com.pridefen.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pridefen.ads.callback.CTAdEventListener;
import com.pridefen.ads.utils.ContextHolder;
import com.pridefen.ads.utils.YeLog;
import com.pridefen.ads.vo.AdsNativeVO;
import com.pridefen.image.ImageLoader;

public class CTService {
    private final static String TAG = "CTService";

    /**
     * Stores the application context that requestAd later reads the server URL from.
     */
    public static void init(Context context, String appKey) {
        ContextHolder.setGlobalAppContext(context);
    }

    /**
     * @param prefetchImage fetches the ad image ahead
     * @param showClose     shows the close control
     */
    public static void preloadInterstitial(final String slotId, final boolean prefetchImage, boolean showClose,
                                           final Context context, final CTAdEventListener listener) {
        ContextHolder.setGlobalAppContext(context);
        final CTNative ad = new CTNative(context, showClose);
        // Created on the calling thread but bound to the main looper, so the result reaches the UI
        // thread whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when the request, the parsing or a missing adInfo object throws, and
                // the posted step reads that as a failure.
                RequestHolder holder = null;
                try {
                    AdsNativeVO vo = new AdsNativeVO(CTServiceInternal.requestAd(slotId, "interstitial")
                            .getJSONObject("adInfo"));
                    holder = new RequestHolder(vo, vo.getClickUrl());
                    holder.ctNative = ad;
                    holder.adEventListener = listener;
                } catch (Exception e) {
                    YeLog.i(TAG, "preloadInterstitial " + slotId + " failed: " + e);
                }
                final RequestHolder loaded = holder;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set on the main thread, the same thread that then reads it through
                        // isLoaded and showAsInterstitial.
                        ad.holder = loaded;
                        if (ad.isLoaded()) {
                            // Only warms the image cache; showAsInterstitial loads the same URL
                            // again through ImageLoader.
                            if (prefetchImage) {
                                ImageLoader.with(context).load(((AdsNativeVO) loaded.getAdsVO()).getImageUrl()).fetch();
                            }
                            listener.onAdviewGotAdSucceed(ad);
                        } else {
                            listener.onAdviewGotAdFail(ad);
                        }
                    }
                });
            }
        }).start();
    }
}
