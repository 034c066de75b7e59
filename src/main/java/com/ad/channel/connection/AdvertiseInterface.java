/*
 * Lifecycle and game-event hooks that an ad-report channel implements. SuperPlatform forwards
 * activity lifecycle calls, app start, registration, order submit, payment and role info to
 * whichever implementation is active.
 */
package com.ad.channel.connection;

import android.content.Context;
import android.content.Intent;

/**
 * The hooks of an ad-report channel.
 */
public interface AdvertiseInterface {

    void init(Context context, String channel, String appId, String appKey, boolean isDebug);

    /**
     * SuperPlatform passes the open id, and the packet id as a number, or 0 when the packet id is
     * not all digits.
     */
    void onRegister(String userid, int channel);

    /**
     * SuperPlatform passes its int price here, widened to float.
     */
    void onPay(float money);

    void onOrderSubmit(float money);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRestart(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onStart(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    void onCreate(Context context);

    void onNewIntent(Context context, Intent intent);

    void onStartApp(String appId);

    void onGameRoleInfo(int roleLevel, String roleId, String roleName, String serverId, String servername, int vip);
}
