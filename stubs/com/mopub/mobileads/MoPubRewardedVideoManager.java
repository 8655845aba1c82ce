package com.mopub.mobileads;

import android.util.Log;

import com.mopub.common.MoPubReward;

/**
 * Stand-in for MoPub's MoPubRewardedVideoManager: logs each event it gets under the tag "MoPub",
 * with the ad unit id and the reward or error code.
 */
public class MoPubRewardedVideoManager {
    private static final String TAG = "MoPub";

    /**
     * Like the other methods here, this only logs, unlike MoPub, which passes each event on to the
     * app's rewarded video listener.
     */
    public static void onRewardedVideoLoadSuccess(Class<?> customEvent, String adUnitId) {
        Log.i(TAG, "onRewardedVideoLoadSuccess " + adUnitId);
    }

    public static void onRewardedVideoLoadFailure(Class<?> customEvent, String adUnitId, MoPubErrorCode errorCode) {
        Log.i(TAG, "onRewardedVideoLoadFailure " + adUnitId + " " + errorCode);
    }

    public static void onRewardedVideoStarted(Class<?> customEvent, String adUnitId) {
        Log.i(TAG, "onRewardedVideoStarted " + adUnitId);
    }

    public static void onRewardedVideoCompleted(Class<?> customEvent, String adUnitId, MoPubReward reward) {
        Log.i(TAG, "onRewardedVideoCompleted " + adUnitId + " " + reward);
    }

    public static void onRewardedVideoClosed(Class<?> customEvent, String adUnitId) {
        Log.i(TAG, "onRewardedVideoClosed " + adUnitId);
    }
}
