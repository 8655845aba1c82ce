package com.google.android.gms.ads.reward.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

/**
 * Stand-in for AdMob's MediationRewardedVideoAdAdapter: what AdMob calls on a rewarded video
 * adapter.
 */
public interface MediationRewardedVideoAdAdapter {
    void initialize(Context context, MediationAdRequest request, String appId,
                    MediationRewardedVideoAdListener listener, Bundle serverParameters, Bundle bundle);

    boolean isInitialized();

    void loadAd(MediationAdRequest request, Bundle bundle, Bundle bundle1);

    void showVideo();

    /**
     * AdMob's interface inherits onDestroy, onPause and onResume from MediationAdapter instead.
     */
    void onDestroy();

    void onPause();

    void onResume();
}
