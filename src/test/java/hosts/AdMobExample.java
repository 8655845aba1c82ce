/*
 * Runs DURewardedVideoAdapter through initialize, load, show and destroy as AdMob would, printing
 * each listener call.
 */
package hosts;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.du.DURewardedVideoAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** AdMob's part: mvn test -Dtest=AdMobExample */
@RunWith(RobolectricTestRunner.class)
public class AdMobExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        DURewardedVideoAdapter adapter = new DURewardedVideoAdapter();
        Bundle parameters = new Bundle();
        // The adunit_id and the pid in the nested json are both 131; the inner value uses double
        // quotes because the outer JSON quotes it with single ones.
        parameters.putString("parameter", "{'adunit_id':'131','json':'{\"video\":[{\"pid\":131}]}'}");
        adapter.initialize(Robolectric.buildActivity(Activity.class).setup().get(), null, "app",
                Host.recorder(MediationRewardedVideoAdListener.class, new ArrayList<>()), parameters, null);
        adapter.loadAd(null, null, null);
        adapter.showVideo();
        adapter.onDestroy();
    }
}
