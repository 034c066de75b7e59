/*
 * Stand-in for the host SDK's Application class (com.dianyou.host.DianYouApp), which can't be had
 * here. It only logs its start; the host's services stand in DianYouHost beside it.
 */
package com.dianyou.host;

import android.app.Application;
import android.util.Log;

public class DianYouApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("DianYouApp", "host application started");
    }
}
