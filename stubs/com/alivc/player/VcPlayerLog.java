package com.alivc.player;

import android.util.Log;

/**
 * A plain stand-in for the player vendor's log helper: writes through android.util.Log.
 */
public class VcPlayerLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
