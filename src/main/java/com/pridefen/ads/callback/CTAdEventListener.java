/*
 * Callbacks a host app implements to follow an interstitial ad from load through click, landing
 * page and close. Within this code, CTService fires the load callbacks and RequestHolder fires the
 * click and close ones, all on the main thread.
 */
package com.pridefen.ads.callback;

import com.pridefen.ads.core.CTNative;
import com.pridefen.ads.vo.AdsNativeVO;

public interface CTAdEventListener {
    void onAdviewGotAdSucceed(CTNative ad);

    void onInterstitialLoadSucceed(CTNative ad);

    void onAdviewGotAdFail(CTNative ad);

    void onAdviewClosed(CTNative ad);

    void onStartLandingPageFail(CTNative ad);

    void onAdviewIntoLandpage(CTNative ad);

    void onAdviewDismissedLandpage(CTNative ad);

    void onAdviewDestroyed(CTNative ad);

    void onAdviewClicked(CTNative ad);

    void onAdsVoGotAdSucceed(AdsNativeVO adsNativeVO);
}
