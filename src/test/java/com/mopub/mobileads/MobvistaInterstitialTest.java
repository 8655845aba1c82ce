/*
 * Checks MobvistaInterstitial against the Mobvista stubs through a recording
 * CustomEventInterstitialListener. One test runs a full load, show, tap and dismissal; the other
 * runs a load without app_key, then a show. JUnit builds a fresh instance per test, so calls and
 * extras start empty each time.
 */
package com.mopub.mobileads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.ViewGroup;

import hosts.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MobvistaInterstitialTest {
    private final List<String> calls = new ArrayList<>();
    private final CustomEventInterstitial.CustomEventInterstitialListener listener =
            Host.recorder(CustomEventInterstitial.CustomEventInterstitialListener.class, calls);
    private final MobvistaInterstitial interstitial = new MobvistaInterstitial();
    private final Map<String, String> extras = new HashMap<>();

    /**
     * Sets every key but app_key; each test adds app_key or leaves it out before calling this.
     */
    private void load() {
        extras.put("app_id", "1024");
        extras.put("adunit_id", "2048");
        interstitial.loadInterstitial(Robolectric.buildActivity(Activity.class).setup().get(), listener, null, extras);
    }

    @Test
    public void loadsShowsAndReportsTheTapAndTheDismissal() {
        extras.put("app_key", "key");
        load();
        interstitial.showInterstitial();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        // Runs the main looper so that callbacks posted there, such as the dialog's dismissal, are
        // recorded before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialClicked",
                "onInterstitialDismissed"), calls);
    }

    @Test
    public void reportsAMissingKeyOnceAndAShowWithoutAnAd() {
        load();
        interstitial.showInterstitial();
        // Exactly two calls: the missing key fails the load once, and the show then fails because
        // nothing was loaded.
        assertEquals(Arrays.asList("onInterstitialFailed ADAPTER_CONFIGURATION_ERROR",
                "onInterstitialFailed UNSPECIFIED"), calls);
    }
}
