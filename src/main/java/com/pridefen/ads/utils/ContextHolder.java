/*
 * Process-wide store for the application context. Every load entry point sets it, and requests,
 * click handling and layouts read it.
 */
package com.pridefen.ads.utils;

import android.content.Context;

public class ContextHolder {
    private static Context globalAppContext;

    public static Context getGlobalAppContext() {
        return globalAppContext;
    }

    public static void setGlobalAppContext(Context context) {
        globalAppContext = context.getApplicationContext();
    }
}
