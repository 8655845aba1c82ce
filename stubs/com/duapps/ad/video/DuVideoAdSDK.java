package com.duapps.ad.video;

import android.content.Context;

/**
 * Stand-in for DU's DuVideoAdSDK: keeps the config JSON that the video ads load against.
 */
public class DuVideoAdSDK {
    static String config;

    public static void init(Context context, String configJson) {
        config = configJson;
    }
}
