// Stand-in for the Xiaomi ad SDK's entry point: an ad service, not rebuilt. No ads are fetched;
// with debug on, the stand-in logs what it does.
package com.xiaomi.ad;

import android.content.Context;
import android.util.Log;

public class AdSdk {
    private static boolean debug;

    public static void setDebugOn() {
        debug = true;
    }

    public static void initialize(Context context, String appId) {
        log("initialize, app id " + appId);
    }

    /**
     * The stand-in's own logging, for its other classes.
     */
    public static void log(String message) {
        if (debug) {
            Log.d("AdSdk", message);
        }
    }
}
