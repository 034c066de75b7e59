/*
 * Default ad channel, used by AdvertiseBase for any id it does not recognise, which reports events
 * through the AppLog SDK. init must run first: it stores the context and starts AppLog only when
 * the channel string is numeric. onRegister stores each user's first registration time in
 * preferences and loads it into regTime, and onPay reports a purchase only while fewer than 168
 * hours have passed since then.
 */
package com.ad.channel.connection;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

/**
 * 穿山甲广告上报
 */
public class AdvertiseToutiao extends AdvertiseBase {
    private static final String TAG = "AdChannelToutiao";
    private Context mContext;
    private long regTime = 0;

    public AdvertiseToutiao() {
        super();
    }


    @Override
    public void init(Context context, String channel, String appId, String appKey, boolean isDebug) {
        super.init(context, channel, appId, appKey, isDebug);
        Log.i(TAG, "initTT: 初始化");
        mContext = context;
        if (StringUtil.isNumber(channel)) {
            InitConfig config = new InitConfig(channel, appKey);
            config.setEnablePlay(true);
            AppLog.init(context, config);
        } else {
            Toast.makeText(context, "请检查广告meta-data配置", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRegister(String userid, int channel) {
        super.onRegister(userid, channel);
        Log.i(TAG, "onEventRegister: 埋点上报");
        // The key is OPENID plus MD5.toMD5 of the user id, and the time is stored under that key
        // with TIME appended, so each user id gets its own pair of entries.
        String userRegInfo = "OPENID" + MD5.toMD5(userid);
        String userRegTime = userRegInfo+"TIME";
        String UserOpenId = SPUtil.getInstance(mContext).getString(userRegInfo);
        // The register event is sent only when no entry exists yet, so repeat logins reuse the
        // stored time and do not report again.
        if (StringUtil.isEmpty(UserOpenId)){
            long regTime = System.currentTimeMillis();
            Log.i(TAG, "上报时间"+regTime);
            SPUtil.getInstance(mContext).saveString(userRegInfo,userid);
            SPUtil.getInstance(mContext).saveLong(userRegTime,regTime);
            Log.i(TAG, "本地注册上报");
            GameReportHelper.onEventRegister("other_reg", true);
        }
        regTime = SPUtil.getInstance(mContext).getLong(userRegTime);
    }

    @Override
    public void onPay(float money) {
        Log.i(TAG, "payEvent: 埋点上报");
        // Whole hours, rounded down: a payment 50 hours after registering gives 50 and is
        // reported, while 168 hours or more is skipped; if onRegister never ran, regTime is 0 and
        // the gap is far above 168.
        long hours = (System.currentTimeMillis() - regTime) / DateUtils.HOUR_IN_MILLIS;
        if (hours>=168){
            Log.i(TAG, "过了"+hours+"小时,不进行上报");
        }else{
            Log.i(TAG, "过了"+hours+"小时");
            // The amount is cast to int, so a payment of 6.9 is reported as 6.
            GameReportHelper.onEventPurchase("default",
                    "元宝",
                    "default",
                    1,
                    "default",
                    "rmb",
                    true,
                    (int)money);
        }

    }

}
