/*
 * Checks CTInterstitialActivity's own behaviour on slot 1002 by preloading and showing through
 * CTUnityService, then building the started screen from its recorded intent. The first test
 * expects landscape orientation, a call-to-action that opens the ad's url and a back press ignored
 * until the four messages arrive. It also expects a gems reward and a non-null
 * VideoAdManager.lastVideoVO afterwards. The second test cuts the network once the screen is up
 * and expects playback to finish without any reward message.
 */
package com.pridefen.videoads.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;

import com.pridefen.videoads.core.VideoAdManager;
import com.pridefen.videoads.layout.VideoLayoutFactory;
import com.pridefen.videoads.unity.CTUnityService;
import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;
import hosts.Host;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/** The video screen's own rules, on slot 1002: a landscape ad without a companion. */
@RunWith(RobolectricTestRunner.class)
public class CTInterstitialActivityTest {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final HttpServer server = AdServer.start(host);

    public CTInterstitialActivityTest() throws Exception {
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Sets media info before the preload, and waits on isRewardedVideoAvailable rather than on a
     * message count.
     */
    private CTInterstitialActivity show() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 100));
        CTUnityService.createInstance();
        CTUnityService.sInstance.setUnityDelegateObjName("Ads");
        CTUnityService.sInstance.preloadRewardedVideo(host, "1002");
        Host.waitFor(CTUnityService.sInstance::isRewardedVideoAvailable);
        CTUnityService.sInstance.showRewardedVideo();
        return Robolectric.buildActivity(CTInterstitialActivity.class,
                shadowOf(host.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void holdsBackTillTheEndThenRewardsAndRefills() throws Exception {
        CTInterstitialActivity activity = show();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("https://example.com/road-racer", Host.browse("https://example.com/road-racer",
                activity.findViewById(VideoLayoutFactory.CTA_ID)::performClick));
        // Pressed before playback has reported its end, so the screen must not finish yet.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Host.waitFor(() -> Host.messages("Unity").size() == 4);
        // Index 3 is the reward; here it is gems:3, where slot 1001 gives coins:10.
        assertEquals("Ads.rewardVideoAdRewardedNameEvent(Name:gems,amount:3)", Host.messages("Unity").get(3));
        assertEquals(2, activity.buildPlaybackList().get(0).getStatus());
        assertFalse(CTUnityService.sInstance.isRewardedVideoAvailable());
        Host.waitFor(() -> VideoAdManager.lastVideoVO != null);
        assertNotNull(VideoAdManager.lastVideoVO);
        // After the reward, the same back press does finish the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void givesNoRewardWithoutANetwork() throws Exception {
        show();
        // The network is cut only after the screen is built, so loading and playing go ahead and
        // only the reward message is expected to be missing.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Host.waitFor(() -> Host.messages("Unity").size() == 3);
        assertEquals(Arrays.asList("Ads.rewardVideoLoadSuccessEvent()", "Ads.rewardVideoDidStartPlayingEvent()",
                "Ads.rewardVideoDidFinishPlayingEvent()"), Host.messages("Unity"));
    }
}
