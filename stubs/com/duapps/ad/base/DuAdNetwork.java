package com.duapps.ad.base;

import android.content.Context;

/**
 * Stand-in for DU's DuAdNetwork: the video ads here read their config from DuVideoAdSDK, so
 * there is nothing for it to keep.
 */
public class DuAdNetwork {
    public static void init(Context context, String configJson) {
    }
}
