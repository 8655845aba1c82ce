/*
 * Walks through a host's CTUnityService calls against the local ad server: name the delegate,
 * preload slot 1001, wait until the ad is available, then show it. It then plays the device's side
 * by building the started CTInterstitialActivity from its recorded intent and waiting until the
 * title is on screen. Finally it taps the call-to-action and the close button.
 */
package hosts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pridefen.videoads.layout.VideoLayoutFactory;
import com.pridefen.videoads.unity.CTUnityService;
import com.pridefen.videoads.view.CTInterstitialActivity;
import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Unity's part, then the device's: mvn test -Dtest=UnityExample */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpServer server = AdServer.start(activity);
        CTUnityService.createInstance();
        CTUnityService unity = CTUnityService.sInstance;
        unity.setUnityDelegateObjName("Ads");
        unity.preloadRewardedVideo(activity, "1001");
        Host.waitFor(unity::isRewardedVideoAvailable);
        System.out.println("isRewardedVideoAvailable: " + unity.isRewardedVideoAvailable());
        unity.showRewardedVideo();
        // the device's part: the started screen runs, and the media player knows the video
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 100));
        Activity screen = Robolectric.buildActivity(CTInterstitialActivity.class,
                shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
        // Checks for null first, since findViewById gives null until the title view is in the
        // screen.
        Host.waitFor(() -> screen.findViewById(VideoLayoutFactory.TITLE_ID) != null
                && screen.findViewById(VideoLayoutFactory.TITLE_ID).isShown());
        screen.findViewById(VideoLayoutFactory.CTA_ID).performClick();
        screen.findViewById(VideoLayoutFactory.CLOSE_ID).performClick();
        // Stops the server so that its fixed port is free for the next test.
        server.stop(0);
    }
}
