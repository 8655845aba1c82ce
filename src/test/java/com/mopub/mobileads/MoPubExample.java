/*
 * Runs three ad classes in one Robolectric test and prints what each reports: DuRewardedVideo
 * through init, load and show, then MobvistaInterstitial and YeahMobiInterstitial through load,
 * show, a tap and a close. One extras map is edited between them, and one recorder list collects
 * both interstitials' callbacks. Because of that shared list, the YeahMobi wait counts the
 * MobvistaInterstitial calls too.
 */
package com.mopub.mobileads;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;
import hosts.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

/** MoPub's part: mvn test -Dtest=MoPubExample */
@RunWith(RobolectricTestRunner.class)
public class MoPubExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        List<String> printed = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DuRewardedVideo video = new DuRewardedVideo();
        Map<String, String> extras = new HashMap<>();
        // The json lists pid 77 under "video", the same number as adunit_id; the DuVideoAd stub
        // loads only a pid listed there.
        extras.put("adunit_id", "77");
        extras.put("json", "{'video':[{'pid':77}]}");
        System.out.println("checkAndInitializeSdk: " + video.checkAndInitializeSdk(activity, null, extras));
        video.loadWithSdkInitialized(activity, null, extras);
        System.out.println("hasVideoAvailable: " + video.hasVideoAvailable());
        video.showVideo();

        CustomEventInterstitial.CustomEventInterstitialListener listener =
                Host.recorder(CustomEventInterstitial.CustomEventInterstitialListener.class, printed);
        // The map is shared, so adunit_id is overwritten here while json stays in it.
        extras.put("app_id", "1024");
        extras.put("app_key", "key");
        extras.put("adunit_id", "2048");
        MobvistaInterstitial mobvista = new MobvistaInterstitial();
        mobvista.loadInterstitial(activity, listener, null, extras);
        mobvista.showInterstitial();
        // The latest dialog is the one MVInterstitialHandler's stub shows; its content's first
        // child is the ad view, and the stub calls its click and close callbacks for the tap and
        // the dismissal.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();

        HttpServer server = AdServer.start(activity);
        extras.put("adunit_id", "1001");
        YeahMobiInterstitial yeahMobi = new YeahMobiInterstitial();
        yeahMobi.loadInterstitial(activity, listener, null, extras);
        // Five calls: MobvistaInterstitial's loaded, shown, clicked and dismissed, plus
        // YeahMobiInterstitial's load result.
        Host.waitFor(() -> printed.size() == 5);
        yeahMobi.showInterstitial();
        ViewGroup ad = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        Host.waitFor(() -> ((ImageView) ad.getChildAt(0)).getDrawable() != null);
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Frees the fixed port so that a later start can bind it again.
        server.stop(0);
    }
}
