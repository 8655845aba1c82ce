package com.pridefen.ads.utils;

import android.util.Log;

/**
 * Thin wrapper that sends info-level messages to the Android log.
 */
public class YeLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
