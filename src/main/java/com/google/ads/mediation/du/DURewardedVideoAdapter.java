/*
 * Bridges a Google mobile ads rewarded-video mediation request to the DU video SDK. initialize
 * parses a JSON string from the server parameters into an ad unit id and a config string, starts
 * both DU SDKs with that config, and reports success only when the context is an Activity, which
 * it keeps for later calls. loadAd fetches a DU video ad for the stored unit id and attaches a
 * listener that turns DU start, end, error and playable callbacks into mediation listener calls.
 * showVideo plays the ad only once DU reports it playable, and onDestroy detaches the listener and
 * drops the ad.
 */
package com.google.ads.mediation.du;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdSDK;
import com.duapps.ad.video.DuVideoAdsManager;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import org.json.JSONObject;

/**
 * AdMob RewardedVideoAdapter.
 *
 */
public class DURewardedVideoAdapter implements MediationRewardedVideoAdAdapter {

    private static final String TAG = "DURewardedVideoAdapter";

    /**
     * Keys read from the JSON object held in the "parameter" server value.
     */
    private static final String JSON = "json";
    private static final String ADUNIT_ID = "adunit_id";


    private Context mContext;
    private String mAdUnitId;
    /**
     * Set true only after both DU SDK inits succeed and the context is an Activity.
     */
    private boolean isInitialized;

    private DuVideoAd mDuVideoAd;
    private MediationRewardedVideoAdListener mAdmobListener;

    public DURewardedVideoAdapter() {
    }

    @Override
    public void initialize(Context context, MediationAdRequest request,
                           String appId, MediationRewardedVideoAdListener listener,
                           Bundle serverParameters, Bundle bundle) {
        mAdmobListener = listener;
        // The value must be a JSON object with "adunit_id" and "json" string entries. A missing or
        // malformed value throws inside the try and is reported as an initialization failure.
        final String parameter = serverParameters.getString("parameter");
        try {
            JSONObject jsonObject = new JSONObject(parameter);
            mAdUnitId = jsonObject.getString(ADUNIT_ID);
            String configJson = jsonObject.getString(JSON);
            DuAdNetwork.init(context.getApplicationContext(), configJson);
            DuVideoAdSDK.init(context.getApplicationContext(), configJson);
        } catch (Exception e) {
            Log.w(TAG, "Parameters are invalid.");
            // Error code 1 is passed on both failure paths of this method.
            mAdmobListener.onInitializationFailed(DURewardedVideoAdapter.this, 1);
            e.printStackTrace();
            return;
        }
        // The SDK inits have already run, so they stay initialized even when this check fails and
        // the adapter reports failure.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context must be of type Activity.");
            mAdmobListener.onInitializationFailed(DURewardedVideoAdapter.this, 1);
        } else {
            mContext = context;
            mAdmobListener.onInitializationSucceeded(DURewardedVideoAdapter.this);
            isInitialized = true;
        }
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public void loadAd(MediationAdRequest request, Bundle bundle, Bundle bundle1) {
        // Requires a successful initialize, because mContext and mAdUnitId are set there. The unit
        // id must be numeric text, or parseInt throws NumberFormatException.
        mDuVideoAd = DuVideoAdsManager.getVideoAd(mContext, Integer.parseInt(mAdUnitId));
        mDuVideoAd.setListener(new DuVideoAdListener() {
            @Override
            public void onAdStart() {
                if (mAdmobListener != null) {
                    mAdmobListener.onAdOpened(DURewardedVideoAdapter.this);
                    mAdmobListener.onVideoStarted(DURewardedVideoAdapter.this);
                }
            }

            @Override
            public void onAdEnd(AdResult adResult) {
                if (mAdmobListener != null) {
                    // A reward is sent only for a successful view, and always before the close
                    // callback. The close is reported whether or not the view counted.
                    if(adResult.isSuccessfulView()) {
                        // The reward is fixed at type "reward" and amount 1, whatever the DU
                        // result holds.
                        mAdmobListener.onRewarded(DURewardedVideoAdapter.this, new RewardItem() {
                            @Override
                            public String getType() {
                                return "reward";
                            }

                            @Override
                            public int getAmount() {
                                return 1;
                            }
                        });
                    }
                    mAdmobListener.onAdClosed(DURewardedVideoAdapter.this);
                }
            }

            @Override
            public void onAdError(AdError error) {
                if (mAdmobListener != null) {
                    // The DU error code is passed through unchanged as the load failure code.
                    mAdmobListener.onAdFailedToLoad(DURewardedVideoAdapter.this, error.getErrorCode());
                }
            }

            @Override
            public void onAdPlayable() {
                if (mAdmobListener != null) {
                    // The ad counts as loaded only when DU says it is playable.
                    mAdmobListener.onAdLoaded(DURewardedVideoAdapter.this);
                }
            }
        });
        mDuVideoAd.load();
    }

    @Override
    public void showVideo() {
        // Requires loadAd to have run first, since mDuVideoAd is used without a null check. If the
        // ad is not playable yet, nothing plays and no callback fires.
        if (mDuVideoAd.isAdPlayable()) {
            mDuVideoAd.playAd(mContext);
        }
    }

    @Override
    public void onDestroy() {
        if (mDuVideoAd != null) {
            // Detaching the listener stops any later DU callback from reaching the mediation
            // listener after destroy.
            mDuVideoAd.clearListener();
            mDuVideoAd = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
