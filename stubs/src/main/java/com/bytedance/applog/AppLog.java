/*
 * Stand-in for the ad-report SDK's AppLog (com.bytedance.applog), which no registry here serves:
 * init only logs the config it is given.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init: " + config);
    }
}
