package com.duapps.ad.video;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DU's DuVideoAdsManager: one DuVideoAd per pid.
 */
public class DuVideoAdsManager {
    private static final Map<Integer, DuVideoAd> ads = new HashMap<>();

    public static DuVideoAd getVideoAd(Context context, int pid) {
        if (!ads.containsKey(pid)) {
            ads.put(pid, new DuVideoAd(pid));
        }
        return ads.get(pid);
    }
}
