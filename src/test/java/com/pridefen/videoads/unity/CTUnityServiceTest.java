/*
 * Tests CTUnityService end to end against the local ad server by reading the delegate messages
 * logged under the "Unity" tag. One test preloads slot 1001, builds the started
 * CTInterstitialActivity from its recorded intent, plays the video to the reward and closes it.
 * The other loads a slot the server lacks and then shows with nothing loaded. Each test instance
 * calls createInstance and names the delegate "Ads", which prefixes every asserted message.
 */
package com.pridefen.videoads.unity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pridefen.videoads.layout.VideoLayoutFactory;
import com.pridefen.videoads.view.CTInterstitialActivity;
import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;
import hosts.Host;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CTUnityServiceTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HttpServer server = AdServer.start(activity);
    private final CTUnityService unity;

    public CTUnityServiceTest() throws Exception {
        CTUnityService.createInstance();
        unity = CTUnityService.sInstance;
        unity.setUnityDelegateObjName("Ads");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void preloadsAndPlaysARewardedVideo() throws Exception {
        // Gives every data source a 3000 ms video that is prepared after 100 ms, so that
        // Robolectric's player can play it.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 100));
        unity.preloadRewardedVideo(activity, "1001");
        Host.waitFor(() -> !Host.messages("Unity").isEmpty());
        assertTrue(unity.isRewardedVideoAvailable());
        unity.showRewardedVideo();
        // Robolectric records the started intent without launching the activity, so the test
        // builds the screen from that intent.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(CTInterstitialActivity.class, started).setup().get();
        // Four messages: load success, start, finish and reward; the closed event comes only after
        // the close tap.
        Host.waitFor(() -> Host.messages("Unity").size() == 4);
        TextView title = (TextView) screen.findViewById(VideoLayoutFactory.TITLE_ID);
        assertEquals("Star Miner", title.getText().toString());
        assertTrue(title.isShown());
        assertEquals("Install", ((TextView) screen.findViewById(VideoLayoutFactory.CTA_ID)).getText().toString());
        screen.findViewById(VideoLayoutFactory.CLOSE_ID).performClick();
        assertEquals(Arrays.asList("Ads.rewardVideoLoadSuccessEvent()", "Ads.rewardVideoDidStartPlayingEvent()",
                "Ads.rewardVideoDidFinishPlayingEvent()", "Ads.rewardVideoAdRewardedNameEvent(Name:coins,amount:10)",
                "Ads.rewardVideoClosedEvent()"), Host.messages("Unity"));
        assertTrue(screen.isFinishing());
        assertFalse(unity.isRewardedVideoAvailable());
    }

    @Test
    public void reportsALoadFailureAndAShowWithNothingLoaded() throws Exception {
        unity.preloadRewardedVideo(activity, "9999");
        Host.waitFor(() -> !Host.messages("Unity").isEmpty());
        unity.showRewardedVideo();
        // The failed load's message carries HTTP 404 and the slot; the show with nothing loaded
        // then sends the same event with no argument.
        assertTrue(Host.messages("Unity").get(0).matches("Ads.rewardVideoLoadingFailedEvent\\(HTTP 404 .*slot=9999.*"));
        assertEquals("Ads.rewardVideoLoadingFailedEvent()", Host.messages("Unity").get(1));
        assertFalse(unity.isRewardedVideoAvailable());
    }
}
