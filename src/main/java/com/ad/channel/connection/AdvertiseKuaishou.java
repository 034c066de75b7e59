/*
 * Ad channel created by AdvertiseBase.getInstance for the id "kuaishou". Each of its seven
 * overrides, covering init, the register, pay, order and role events, and resume and pause, only
 * logs a fixed message under the AdChannelKS tag without reading its arguments, so no event leaves
 * the app. The other callbacks keep the empty base behaviour.
 */
package com.ad.channel.connection;

import android.content.Context;
import android.util.Log;

/**
 * 快手广告上报
 */
public class AdvertiseKuaishou extends AdvertiseBase {
    private static final String TAG = "AdChannelKS";
    private Context mContext;
    private long regTime = 0;

    public AdvertiseKuaishou(){
        super();
    }

    @Override
    public void init(Context context, String channel, String appId, String appKey, boolean isDebug){
        Log.i(TAG, "init: 模拟");
    }


    @Override
    public void onRegister(String userid, int channel) {
        // This logs REGISTER rather than the method name, so a log search for onRegister will not
        // find this channel.
        Log.i(TAG, "REGISTER: 模拟");
    }

    @Override
    public void onPay(float money) {
        Log.i(TAG, "onPay: 模拟");

    }

    @Override
    public void onOrderSubmit(float money) {
        Log.i(TAG, "onOrderSubmit: 模拟");
    }

    @Override
    public void onGameRoleInfo(int roleLevel, String roleId, String roleName, String serverId, String servername, int vip) {
        Log.i(TAG, "onGameRoleInfo: 模拟");
    }

    @Override
    public void onResume(Context context) {
        Log.i(TAG, "onResume: 模拟");
    }

    @Override
    public void onPause(Context context) {
        Log.i(TAG, "onPause: 模拟");
    }


}
