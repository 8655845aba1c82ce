/*
 * Helpers the tests and examples share for watching ad code from outside. Callbacks become strings
 * in a list the caller owns, and log output under a tag becomes a message list. Waits step the
 * paused main looper while also sleeping, so that both posted callbacks and background threads
 * make progress.
 */
package hosts;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The hosts' part in tests and examples. */
public class Host {
    /** A listener printing and adding to calls each call: its name, then its arguments but the adapter. */
    public static <T> T recorder(Class<T> type, List<String> calls) {
        // Every call answers null, which suits only interfaces whose methods return void; args is
        // null for a method without parameters.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String call = method.getName();
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof RewardItem) {
                    // A RewardItem prints as type:amount; any other argument prints through
                    // toString, so a MoPubErrorCode shows as, for example,
                    // ADAPTER_CONFIGURATION_ERROR.
                    call += " " + ((RewardItem) arg).getType() + ":" + ((RewardItem) arg).getAmount();
                } else if (!(arg instanceof MediationRewardedVideoAdAdapter)) {
                    call += " " + arg;
                }
            }
            System.out.println("-> " + call);
            calls.add(call);
            return null;
        }));
    }

    /** Runs the main looper and the worker threads until done, ten seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms looper time plus 20 ms sleep; on timeout it returns quietly,
        // so it is the caller's next assertion that fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    public static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Installs an app that opens url, and returns the url of the next page opened. */
    public static String browse(String url, Runnable tap) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        // Registers an app for a view intent on exactly this url so that such an intent resolves;
        // if the tap starts nothing, getNextStartedActivity gives null and this method throws.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        tap.run();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }
}
