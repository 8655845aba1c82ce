/*
 * Tests YeahMobiInterstitial against the local ad server. Slot 1001 loads, shows an image ad and
 * reports the tap and the close, while a missing adunit_id and a slot the server does not have
 * both fail. Each test instance starts its own server on the setting's fixed port, and the After
 * method stops it so the next instance can bind.
 */
package com.mopub.mobileads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;
import hosts.Host;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class YeahMobiInterstitialTest {
    private final List<String> calls = new ArrayList<>();
    private final YeahMobiInterstitial interstitial = new YeahMobiInterstitial();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HttpServer server = AdServer.start(activity);

    /**
     * Declares Exception because the server field's initializer throws it, and Java requires every
     * constructor to declare what instance initializers throw.
     */
    public YeahMobiInterstitialTest() throws Exception {
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * With no argument the server extras are empty; otherwise adunit_id is their only key. It
     * returns once a new call is recorded, or after the ten-second cap if none arrives.
     */
    private void load(String... adUnitId) throws InterruptedException {
        int before = calls.size();
        interstitial.loadInterstitial(activity, Host.recorder(CustomEventInterstitial.CustomEventInterstitialListener.class,
                calls), null, adUnitId.length == 0 ? Collections.emptyMap() : Collections.singletonMap("adunit_id", adUnitId[0]));
        Host.waitFor(() -> calls.size() > before);
    }

    @Test
    public void loadsShowsAndReportsTheTapAndTheClose() throws Exception {
        load("1001");
        interstitial.showInterstitial();
        ViewGroup ad = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) ad.getChildAt(0);
        // The image comes from the server asynchronously, so the test idles until the drawable is
        // set.
        Host.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertEquals("https://example.com/star-miner", Host.browse("https://example.com/star-miner", image::performClick));
        ad.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialClicked",
                "onInterstitialDismissed"), calls);
    }

    @Test
    public void failsWithoutAnAdUnitAndForASlotTheServerLacks() throws Exception {
        load();
        load("9999");
        assertEquals(Arrays.asList("onInterstitialFailed INTERNAL_ERROR", "onInterstitialFailed INTERNAL_ERROR"), calls);
    }
}
