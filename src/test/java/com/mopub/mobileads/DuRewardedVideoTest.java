/*
 * Robolectric tests for DuRewardedVideo: setup from extras, loading and showing, checked through
 * the messages recorded under "MoPub".
 */
package com.mopub.mobileads;

import static org.junit.Assert.*;

import android.app.Activity;

import hosts.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DuRewardedVideoTest {
    private final DuRewardedVideo video = new DuRewardedVideo();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit creates a new test instance for each test, so extras start empty each time.
     */
    private final Map<String, String> extras = new HashMap<>();

    @Test
    public void loadsAndShowsARewardedVideo() throws Exception {
        extras.put("adunit_id", "77");
        extras.put("json", "{'video':[{'pid':77}]}");
        assertTrue(video.checkAndInitializeSdk(activity, null, extras));
        video.loadWithSdkInitialized(activity, null, extras);
        assertTrue(video.hasVideoAvailable());
        video.showVideo();
        // A shown video is used up, so availability drops to false.
        assertFalse(video.hasVideoAvailable());
        assertEquals(Arrays.asList("onRewardedVideoLoadSuccess 77", "onRewardedVideoStarted 77",
                "onRewardedVideoCompleted 77 reward:1", "onRewardedVideoClosed 77"), Host.messages("MoPub"));
    }

    @Test
    public void refusesExtrasWithoutJsonAndFailsAnUnlistedPid() throws Exception {
        extras.put("adunit_id", "78");
        // Setup is refused while the json extra is missing.
        assertFalse(video.checkAndInitializeSdk(activity, null, extras));
        extras.put("json", "{'video':[{'pid':77}]}");
        assertTrue(video.checkAndInitializeSdk(activity, null, extras));
        // The json lists only pid 77 while the adunit is 78, so loading fails with NO_FILL.
        video.loadWithSdkInitialized(activity, null, extras);
        assertFalse(video.hasVideoAvailable());
        assertEquals(Arrays.asList("onRewardedVideoLoadFailure 78 NO_FILL"), Host.messages("MoPub"));
    }
}
