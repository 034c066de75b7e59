/*
 * Single entry point for ad-channel reporting: getInstance builds one channel subclass on its
 * first call, chosen by the id string, keeps it in a static field, and the game then calls the
 * lifecycle, register, pay and role callbacks on that object. Every callback here has an empty
 * body, so a subclass reports only the events it overrides and silently ignores the rest. Once an
 * instance exists, the id passed to later calls has no effect.
 */
package com.ad.channel.connection;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdvertiseBase implements AdvertiseInterface {
    public static AdvertiseBase instance;

    private String adVersion = "";

    private static final String TAG = "AdChannel-AdvertiseBase";

    /**
     * The first call creates the channel that adId names (baidu, guangdt, kuaishou, uc; any other
     * name gives AdvertiseToutiao), and later calls return that same object.
     */
    public static AdvertiseBase getInstance(String adId) {
        // The unlocked null check spares the lock on later calls; syncInit checks again under the
        // class lock, so two threads racing through here create only one channel.
        if(instance == null){
            syncInit(adId);
        }

        return instance;
    }

    private synchronized static void syncInit(String adId) {
        if (instance == null) {
            // Ids are compared case-sensitively, and a null or unknown id falls through to the
            // default branch.
            if ("baidu".equals(adId)) {
                instance = new AdvertiseBaidu();
            } else if ("guangdt".equals(adId)) {
                instance = new AdvertiseGuangdt();
            } else if ("kuaishou".equals(adId)) {
                instance = new AdvertiseKuaishou();
            } else if ("uc".equals(adId)) {
                instance = new AdvertiseUC();
            } else {
                // 默认使用头条渠道
                Log.i(TAG, "is TT Channel");
                instance = new AdvertiseToutiao();
            }
        }
    }

    @Override
    public void init(Context context,String channel, String appId, String appKey, boolean isDebug) {
    }

    @Override
    public void onRegister(String userid, int channel) {
    }

    @Override
    public void onPay(float money) {
    }

    @Override
    public void onOrderSubmit(float money) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRestart(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
    }

    @Override
    public void onStartApp(String appId) {
    }

    @Override
    public void onGameRoleInfo(int roleLevel, String roleId, String roleName, String serverId, String servername, int vip) {
    }
}
