/*
 * Reads ad settings from the manifest meta-data when the application starts and, if they are
 * complete, starts the ad channel. The result is kept in static fields that other code can read.
 */
package cn.mibetia.supersdk.channel;

import android.util.Log;

import com.ad.channel.connection.AdvertiseBase;
import com.ad.channel.connection.StringUtil;
import com.dianyou.host.DianYouApp;

public class OwnApplication extends DianYouApp {

    public static String TAG = "OwnApplication";

    public static boolean isOpenAdLog = false;

    public static String adChannelName = "";

    public static boolean isAdInited = false;

    @Override
    public void onCreate() {
        Log.i(TAG, "OwnApplication onCreate--- ");
        super.onCreate();

        // A missing or empty AD_CHANNEL_NAME leaves adChannelName at its empty default. The check
        // below then returns early and no ad setup happens at all.
        String channelName = ManifestInfo.getMetaValue(this, "AD_CHANNEL_NAME");
        if (!StringUtil.isEmpty(channelName)) {
            adChannelName = channelName;
        }
        String adAppId = ManifestInfo.getMetaValue(this, "AD_APPID");
        String adAppKey  = ManifestInfo.getMetaValue(this, "AD_APPKEY");
        String openAdLog  = ManifestInfo.getMetaValue(this, "OPEN_AD_LOG");

        if(StringUtil.isEmpty(adChannelName)){
            Log.i(TAG,"not advertise tag,is ordinary");
            return;
        }

        // Only the exact lowercase string "true" turns logging on. Values such as "TRUE" or "1"
        // leave isOpenAdLog false.
        if (!StringUtil.isEmpty(openAdLog) && openAdLog.equals("true")) {
            Log.i(TAG,"open log");
            isOpenAdLog  = true;
        }

        if (StringUtil.isEmpty(adAppId) || StringUtil.isEmpty(adAppKey)) {
            return;
        }
        Log.i(TAG,"start AD init");
        // The flag is set before init is called, so it is already true even if init throws.
        isAdInited = true;
        AdvertiseBase.getInstance(adChannelName).init(this, adAppId, adAppKey, "miaoyou", isOpenAdLog);
    }
}
