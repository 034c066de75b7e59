/*
 * Stand-in for the host SDK's sign-in and billing service, which can't be had here. Sign-in gives
 * the device's guest account (an id made once and kept in the app's preferences); billing answers
 * unpaid unless a test's own call sets another answer; the user centre is a plain dialog; all else
 * is only logged. No network.
 */
package com.dianyou.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DianYouHost {
    private static final String TAG = "DianYouHost";

    public enum PayResult { PAID, CANCELLED, UNPAID }

    private static PayResult payAnswer = PayResult.UNPAID;

    /** For tests only: what billing answers from now on. */
    public static void setPayAnswer(PayResult answer) {
        payAnswer = answer;
    }

    /** Signs in the device's guest account and returns its id. */
    public static String signIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dianyou_host", Context.MODE_PRIVATE);
        String account = sp.getString("guest", null);
        if (account == null) {
            account = "guest" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("guest", account).apply();
        }
        Log.i(TAG, "signIn: " + account);
        return account;
    }

    /** The account's open id in the app. */
    public static String openId(String appId, String account) {
        return UUID.nameUUIDFromBytes((appId + ":" + account).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public static void signOut(String account) {
        Log.i(TAG, "signOut: " + account);
    }

    public static void showUserCenter(Activity activity, String account) {
        new AlertDialog.Builder(activity).setTitle("用户中心").setMessage("帐号: " + account)
                .setPositiveButton("确定", null).show();
    }

    public static PayResult charge(String account, int price, String order) {
        Log.i(TAG, "charge: " + account + " " + price + " for " + order + " -> " + payAnswer);
        return payAnswer;
    }

    public static void collect(String account, String record) {
        Log.i(TAG, "collect: " + account + " " + record);
    }

    public static void requestReward(String kind, String account, String roleId, String serverId) {
        Log.i(TAG, "reward " + kind + ": " + account + " role " + roleId + " server " + serverId);
    }
}
