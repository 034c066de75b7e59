/*
 * Ad channel that AdvertiseBase.getInstance creates for the id "baidu": init, onRegister and onPay
 * only write a fixed log line under the AdChannelBaidu tag, and every other callback keeps the
 * empty body inherited from AdvertiseBase.
 */
package com.ad.channel.connection;

import android.content.Context;
import android.util.Log;

/**
 * 百度广告上报
 */
public class AdvertiseBaidu extends AdvertiseBase {
    private static final String TAG = "AdChannelBaidu";
    private Context mContext;
    private long regTime = 0;

    public AdvertiseBaidu() {
        super();
    }


    @Override
    public void init(Context context, String channel, String appId, String appKey, boolean isDebug){
        Log.i(TAG,"init: 模拟");
    }


    @Override
    public void onRegister(String userid, int channel) {
        Log.i(TAG, "onRegister: 模拟");
    }

    @Override
    public void onPay(float money) {
        Log.i(TAG, "onPay: 模拟");

    }
}
