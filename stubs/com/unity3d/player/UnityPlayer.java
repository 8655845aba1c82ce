package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's UnityPlayer: logs each message under the tag "Unity" as
 * "object.method(message)".
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs, whereas Unity calls the named method on that GameObject.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
