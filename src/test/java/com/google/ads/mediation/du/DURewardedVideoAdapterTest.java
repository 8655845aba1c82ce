/*
 * Robolectric tests for DURewardedVideoAdapter's initialize, load and show flow, checking the
 * exact order of listener callbacks. Each initialize call passes its string as the "parameter"
 * server parameter, and the listener records every callback into calls.
 */
package com.google.ads.mediation.du;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import hosts.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DURewardedVideoAdapterTest {
    private final List<String> calls = new ArrayList<>();
    private final DURewardedVideoAdapter adapter = new DURewardedVideoAdapter();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void initialize(Context context, String parameter) {
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", parameter);
        adapter.initialize(context, null, "app", Host.recorder(MediationRewardedVideoAdListener.class, calls),
                serverParameters, null);
    }

    @Test
    public void loadsAndShowsARewardedVideo() {
        // Single-quoted JSON holding a nested JSON string whose video list names pid 131, matching
        // adunit_id.
        initialize(activity, "{'adunit_id':'131','json':'{\"video\":[{\"pid\":131}]}'}");
        adapter.loadAd(null, null, null);
        adapter.showVideo();
        // The second showVideo adds no callbacks, as the expected list shows only one open and one
        // close.
        adapter.showVideo();
        assertEquals(Arrays.asList("onInitializationSucceeded", "onAdLoaded", "onAdOpened", "onVideoStarted",
                "onRewarded reward:1", "onAdClosed"), calls);
    }

    @Test
    public void reportsFailures() {
        initialize(activity, "not json");
        // Uses the application context and a json without a video list, and also fails with code
        // 1.
        initialize(RuntimeEnvironment.getApplication(), "{'adunit_id':'131','json':'{}'}");
        // Initializes, but adunit 132 is not among the listed pids, so loading fails with 1001.
        initialize(activity, "{'adunit_id':'132','json':'{\"video\":[{\"pid\":131}]}'}");
        adapter.loadAd(null, null, null);
        assertEquals(Arrays.asList("onInitializationFailed 1", "onInitializationFailed 1", "onInitializationSucceeded",
                "onAdFailedToLoad 1001"), calls);
    }
}
