/*
 * Robolectric tests of how the app's start-up chooses and starts an ad-report channel from its
 * manifest metadata, how AdvertiseBase.getInstance maps a channel name to a class, and when
 * AdvertiseToutiao reports a purchase. The tests check their results by reading what the AppLog
 * and GameReportHelper stubs write to the log under the "AppLog" tag. The state these tests change
 * is static: OwnApplication's flags, AdvertiseBase.instance and the shadow package metadata.
 * OwnActivityTest.resetApp is therefore called after every test.
 */
package com.ad.channel.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import cn.mibetia.supersdk.channel.OwnApplication;
import cn.mibetia.supersdk.demo.OwnActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdReportTest {

    @After
    public void reset() throws Exception {
        OwnActivityTest.resetApp();
    }

    /**
     * Reads ShadowLog again on every call, in the order the lines were logged, so one test can
     * call it several times and see newer lines each time.
     */
    static List<String> appLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void manifestStartsToutiaoWithItsNumericId() {
        assertTrue(OwnApplication.isAdInited);
        assertTrue(OwnApplication.isOpenAdLog);
        assertTrue(AdvertiseBase.instance instanceof AdvertiseToutiao);
        // The expected text follows the stub InitConfig.toString format; passing the whole log as
        // the message shows every line if the check fails.
        assertTrue(appLog().toString(), appLog().contains("init: aid=164321, channel=miaoyou, enablePlay=true"));
    }

    @Test
    public void emptyChannelNameOrMissingKeyStartsNoChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the metadata bundle Robolectric keeps for the package, so the next app.onCreate
        // sees any change made to it here.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;

        metaData.remove("AD_APPKEY");
        OwnActivityTest.resetApp();
        // Calling onCreate directly runs start-up again with the edited metadata.
        app.onCreate();
        assertEquals("toutiao", OwnApplication.adChannelName);
        assertFalse(OwnApplication.isAdInited);

        // AD_APPKEY stays removed from the step above, so the two edits add up: an empty name is
        // kept as "" rather than replaced by a default.
        metaData.putString("AD_CHANNEL_NAME", "");
        OwnActivityTest.resetApp();
        app.onCreate();
        assertEquals("", OwnApplication.adChannelName);
        assertFalse(OwnApplication.isOpenAdLog);
        assertFalse(OwnApplication.isAdInited);
        assertEquals(null, AdvertiseBase.instance);
    }

    @Test
    public void channelNamePicksItsClass() {
        // "other" is not a known channel, and the test expects it to fall back to
        // AdvertiseToutiao.
        String[] names = {"baidu", "guangdt", "kuaishou", "uc", "toutiao", "other"};
        Class<?>[] classes = {AdvertiseBaidu.class, AdvertiseGuangdt.class, AdvertiseKuaishou.class,
                AdvertiseUC.class, AdvertiseToutiao.class, AdvertiseToutiao.class};
        for (int i = 0; i < names.length; i++) {
            // Clears the cached instance so the name in this pass is used.
            AdvertiseBase.instance = null;
            assertEquals(classes[i], AdvertiseBase.getInstance(names[i]).getClass());
            // A later call with another name still returns the first class, for example
            // AdvertiseUC after "uc", so the cached instance wins over the name.
            assertEquals(classes[i], AdvertiseBase.getInstance("baidu").getClass());
        }
    }

    @Test
    public void purchaseIsReportedWithinSevenDaysOfRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        AdvertiseToutiao toutiao = new AdvertiseToutiao();
        toutiao.init(app, "164321", "key", "miaoyou", false);
        // No user has registered yet, so nothing is reported.
        toutiao.onPay(6.9f);
        assertFalse(appLog().toString().contains("purchase"));

        toutiao.onRegister("user1", 0);
        toutiao.onPay(6.9f);
        // 6.9f is reported as amount=6, so the fraction is cut off, not rounded to 7.
        assertTrue(appLog().toString(), appLog().get(appLog().size() - 1).endsWith("amount=6"));

        String key = "OPENID" + MD5.toMD5("user2");
        SPUtil.getInstance(app).saveString(key, "user2");
        // 8 days is 691,200,000 ms, which is past the seven-day limit of 604,800,000 ms.
        SPUtil.getInstance(app).saveLong(key + "TIME", System.currentTimeMillis() - 8 * 24 * 3600000L);
        int before = appLog().size();
        toutiao.onRegister("user2", 0);
        toutiao.onPay(6.9f);
        // Neither the register call nor the pay call may log anything for this user, who was
        // already stored.
        assertEquals(before, appLog().size());
    }
}
