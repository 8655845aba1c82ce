package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.LifecycleListener;

import java.util.Map;

/**
 * Stand-in for MoPub's CustomEventRewardedVideo: what MoPub calls on a rewarded video adapter.
 */
public abstract class CustomEventRewardedVideo {
    protected abstract boolean checkAndInitializeSdk(Activity launcherActivity, Map<String, Object> launcherExtras,
                                                     Map<String, String> clientExtras) throws Exception;

    protected abstract String getAdNetworkId();

    protected abstract LifecycleListener getLifecycleListener();

    protected abstract boolean hasVideoAvailable();

    protected abstract void loadWithSdkInitialized(Activity activity, Map<String, Object> launcherExtras,
                                                   Map<String, String> clientExtras) throws Exception;

    protected abstract void onInvalidate();

    protected abstract void showVideo();
}
