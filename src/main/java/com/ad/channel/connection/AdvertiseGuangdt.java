/*
 * Ad channel built by AdvertiseBase.getInstance for the id "guangdt": init, onRegister, onPay and
 * onStartApp each write only a fixed log line under the AdChannelGDT tag, and the remaining
 * callbacks stay empty as inherited.
 */
package com.ad.channel.connection;

import android.content.Context;
import android.util.Log;

/**
 * 广点通广告上报
 */
public class AdvertiseGuangdt extends AdvertiseBase {
    private static final String TAG = "AdChannelGDT";
    private Context mContext;
    private long regTime = 0;

    public AdvertiseGuangdt() {
        super();
    }

    @Override
    public void init(Context context, String channel, String appId, String appKey, boolean isDebug) {
        Log.i(TAG,"init: 模拟");
    }

    @Override
    public void onRegister(String userid, int channel) {
        Log.i(TAG,"onRegister: 模拟");
    }

    @Override
    public void onPay(float money) {
        Log.i(TAG,"onPay: 模拟");
    }

    @Override
    public void onStartApp(String appId) {
        Log.i(TAG,"onStartApp: 模拟");
    }

}
