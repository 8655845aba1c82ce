/*
 * Loads an interstitial through CTService and relays its events to the MoPub interstitial
 * listener. loadInterstitial validates the extras, initializes the service with the ad unit id as
 * app key, and preloads. The success callback stores the CTNative that showInterstitial later
 * displays. onInvalidate drops that ad and the stored listener, so a later show call does nothing.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.pridefen.ads.callback.CTAdEventListener;
import com.pridefen.ads.core.CTNative;
import com.pridefen.ads.core.CTService;
import com.pridefen.ads.vo.AdsNativeVO;

import java.util.Map;

/**
 * Interstitial custom event backed by the PrideFen SDK.
 */
public class YeahMobiInterstitial extends CustomEventInterstitial {

    private static final String ADUNIT_ID = "adunit_id";
    /**
     * Used only by showInterstitial; the load callbacks use the method parameter captured by the
     * anonymous listener.
     */
    private CustomEventInterstitialListener mCustomEventInterstitialListener;
    private CTNative mCTNative;

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return serverExtras != null && serverExtras.containsKey(ADUNIT_ID);
    }

    @Override
    protected void loadInterstitial(Context context, final CustomEventInterstitialListener customEventInterstitialListener,
                                    Map<String, Object> localExtras, Map<String, String> extras) {
        // Missing extras fail at once with INTERNAL_ERROR, without initializing the service.
        if (extrasAreValid(extras)) {
            final String appKey = extras.get(ADUNIT_ID);

            mCustomEventInterstitialListener = customEventInterstitialListener;
            // The ad unit id serves as the CTService app key for both init and preload.
            CTService.init(context, appKey);
            CTService.preloadInterstitial(appKey, true, true, context, new CTAdEventListener() {
                @Override
                public void onAdviewGotAdSucceed(CTNative ad) {
                    // The stored ad is what showInterstitial displays; loaded is reported only
                    // from this callback, not from onInterstitialLoadSucceed.
                    mCTNative = ad;
                    customEventInterstitialListener.onInterstitialLoaded();
                }

                @Override
                public void onInterstitialLoadSucceed(CTNative ad) {

                }

                @Override
                public void onAdviewGotAdFail(CTNative ad) {
                    // Any fetch failure maps to INTERNAL_ERROR, and mCTNative stays unset.
                    customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
                }

                @Override
                public void onAdviewClosed(CTNative ad) {
                    customEventInterstitialListener.onInterstitialDismissed();
                }

                @Override
                public void onStartLandingPageFail(CTNative ad) {

                }

                @Override
                public void onAdviewIntoLandpage(CTNative ad) {
                    // Both landing-page entry and onAdviewClicked report a click to MoPub.
                    customEventInterstitialListener.onInterstitialClicked();
                }

                @Override
                public void onAdviewDismissedLandpage(CTNative ad) {

                }

                @Override
                public void onAdviewDestroyed(CTNative ad) {

                }

                @Override
                public void onAdviewClicked(CTNative ad) {
                    customEventInterstitialListener.onInterstitialClicked();
                }

                @Override
                public void onAdsVoGotAdSucceed(AdsNativeVO adsNativeVO) {

                }
            });
        } else {
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
        }

    }

    @Override
    protected void onInvalidate() {
       mCTNative=null;
       mCustomEventInterstitialListener=null;
    }

    @Override
    protected void showInterstitial() {
        // Shows only when an ad was stored and reports itself loaded; shown is reported right
        // after showAsInterstitial and is skipped once onInvalidate has cleared the listener.
        if (mCTNative != null && mCTNative.isLoaded()) {
            mCTNative.showAsInterstitial();
            if (mCustomEventInterstitialListener != null) {
                mCustomEventInterstitialListener.onInterstitialShown();
            }
        }
    }
}
