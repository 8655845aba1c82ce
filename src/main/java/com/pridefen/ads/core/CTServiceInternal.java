/*
 * Builds the ad request URL from the server string resource, fetches it and parses the body as
 * JSON. It can also start a rewarded video load that has no listener.
 */
package com.pridefen.ads.core;

import android.content.Context;

import com.pridefen.ads.R;
import com.pridefen.ads.enums.VideoLoadType;
import com.pridefen.ads.utils.ContextHolder;
import com.pridefen.ads.utils.Utils;
import com.pridefen.videoads.core.VideoAdManager;

import org.json.JSONObject;

import java.net.URLEncoder;

public class CTServiceInternal {
    public static JSONObject requestAd(String slotId, String type) throws Exception {
        String server = ContextHolder.getGlobalAppContext().getString(R.string.ad_server_url);
        // Example: slot "a b" with type "interstitial" gives server +
        // "ad?slot=a+b&type=interstitial"; only the slot is URL-encoded.
        String url = server + "ad?slot=" + URLEncoder.encode(slotId, "UTF-8") + "&type=" + type;
        return new JSONObject(new String(Utils.httpGet(url), "UTF-8"));
    }

    public static void initRewardedVideo(Context context, String slotId, VideoLoadType type) {
        // With no listener, the load only fills the cache and VideoAdManager's static fields.
        VideoAdManager.load(context, slotId, type, null);
    }
}
