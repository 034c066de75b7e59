/*
 * Ad channel that AdvertiseBase.getInstance returns for the id "uc": its overrides for init,
 * register, role info, pay and app start only log a fixed message under the AdChannelUC tag and
 * ignore their arguments, so nothing is reported, and the other lifecycle callbacks stay empty as
 * inherited from AdvertiseBase.
 */
package com.ad.channel.connection;

import android.content.Context;
import android.util.Log;

/**
 * UC广告上报
 */
public class AdvertiseUC extends AdvertiseBase {
    private static final String TAG = "AdChannelUC";
    private Context mContext;
    private long regTime = 0;
    private String channelName;

    public AdvertiseUC() {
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
    public void onGameRoleInfo(int roleLevel, String roleId, String roleName, String serverId, String servername, int vip) {
        Log.i(TAG, "onGameRoleInfo: 模拟");
    }

    @Override
    public void onPay(float money) {
        Log.i(TAG, "onPay: 模拟");
    }

    @Override
    public void onStartApp(String appId) {
        Log.i(TAG, "onStartApp: 模拟");
    }

}
