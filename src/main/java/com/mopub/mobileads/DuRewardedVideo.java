/*
 * Adapts a DuVideoAd to the MoPub rewarded video lifecycle. checkAndInitializeSdk reads the ad
 * unit id and a json config from the client extras and initializes both SDKs with them.
 * loadWithSdkInitialized then fetches the ad for the numeric unit id, attaches a listener that
 * forwards each ad event to MoPubRewardedVideoManager under mAdUnitId, and starts the load.
 * showVideo plays the ad on the Activity cached during the load, and onInvalidate detaches the
 * listener and drops the ad.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duapps.ad.AdError;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdSDK;
import com.duapps.ad.video.DuVideoAdsManager;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;

import java.util.Map;

public class DuRewardedVideo extends CustomEventRewardedVideo {


    /**
     * Both this key and the json key must be present in the client extras before either SDK is
     * initialized.
     */
    private static final String ADUNIT_ID = "adunit_id";
    private static final String JSON="json";
    private Context mContext;
    @Nullable
    private DuVideoAd mDuVideoAd;
    private String mAdUnitId;

    /**
     * Returns false for a null map or when either key is missing; the values themselves are not
     * checked.
     */
    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return serverExtras != null && serverExtras.containsKey(ADUNIT_ID) && serverExtras.containsKey(JSON);
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                            @NonNull Map<String, Object> launcherExtras,
                                            @NonNull Map<String, String> clientExtras) throws Exception {

        // Returning false skips SDK initialization entirely and leaves mAdUnitId as it was.
        if (extrasAreValid(clientExtras)) {
           mAdUnitId = clientExtras.get(ADUNIT_ID);
            String json=clientExtras.get(JSON);

            // Both SDKs receive the application context rather than the Activity, and the same
            // json string.
            DuAdNetwork.init(launcherActivity.getApplicationContext(), json);
            DuVideoAdSDK.init(launcherActivity.getApplicationContext(), json);
            return true;
        }

        return false;
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        return mAdUnitId;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected boolean hasVideoAvailable() {
        // False before any load, after onInvalidate, or while the loaded ad is not yet playable.
        return mDuVideoAd != null && mDuVideoAd.isAdPlayable();
    }

    @Override
    protected void loadWithSdkInitialized(@NonNull Activity activity,
                                          @NonNull Map<String, Object> launcherExtras,
                                          @NonNull Map<String, String> clientExtras) throws Exception {
        // Cache the initiating Activity to display the ad later.
        mAdUnitId=clientExtras.get(ADUNIT_ID);
        mContext=activity;
        // The ad unit id must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException, which propagates out of this method before any listener is set or
        // load is started.
        mDuVideoAd=DuVideoAdsManager.getVideoAd(activity, Integer.parseInt(mAdUnitId));
        mDuVideoAd.setListener(new DuVideoAdListener() {
            @Override
            public void onAdEnd(AdResult adResult) {
                // A reward labelled "reward" with amount 1 is reported only for a successful view;
                // closed is reported in both cases, after any completion.
                if(adResult.isSuccessfulView()){
                    MoPubRewardedVideoManager.onRewardedVideoCompleted(DuRewardedVideo.class, mAdUnitId,
                            MoPubReward.success("reward", 1));
                }
                MoPubRewardedVideoManager.onRewardedVideoClosed(DuRewardedVideo.class, mAdUnitId);
            }

            @Override
            public void onAdError(AdError error) {
                // Every AdError is reported to MoPub as NO_FILL, whatever its cause.
                MoPubRewardedVideoManager.onRewardedVideoLoadFailure(DuRewardedVideo.class, mAdUnitId,
                        MoPubErrorCode.NO_FILL);
            }

            @Override
            public void onAdPlayable() {
                // Load success is signalled only once the ad becomes playable, the same condition
                // hasVideoAvailable checks.
                MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(DuRewardedVideo.class, mAdUnitId);
            }

            @Override
            public void onAdStart() {
                MoPubRewardedVideoManager.onRewardedVideoStarted(DuRewardedVideo.class, mAdUnitId);
            }
        });
        mDuVideoAd.load();
    }

    @Override
    protected void onInvalidate() {
        if (mDuVideoAd!=null){
            // Clearing the listener stops later SDK callbacks from reaching
            // MoPubRewardedVideoManager for this instance.
            mDuVideoAd.clearListener();
            mDuVideoAd=null;
        }
    }

    @Override
    protected void showVideo() {
        // When the ad is not playable nothing is shown and nothing is reported to MoPub.
        if(mDuVideoAd.isAdPlayable()){
            mDuVideoAd.playAd(mContext);
        }
    }
}
