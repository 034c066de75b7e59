/*
 * Robolectric tests of the demo activity against SuperPlatform, DianYouHost and the ad hooks. Each
 * test launches OwnActivity with an app id, sign key "key" and debug mode 2, taps views by id,
 * lets delayed posts run, and checks toasts, dialogs, visibility and log lines. resetApp runs
 * after every test, and also mid-test wherever a fresh start is needed, so the singleton, ad flags
 * and host pay answer begin from known values.
 */
package cn.mibetia.supersdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.mibetia.supersdk.channel.OwnApplication;
import cn.mibetia.supersdk.open.SuperPlatform;
import cn.mibetia.supersdk.util.oaid.interfaces.HWIDInterface;
import cn.mibetia.supersdk.util.oaid.interfaces.SamsungIDInterface;
import cn.mibetia.supersdk.util.oaid.interfaces.ZTEIDInterface;

import com.ad.channel.connection.AdvertiseBase;
import com.ad.channel.connection.AdvertiseKuaishou;
import com.dianyou.host.DianYouHost;
import com.superh5game.ewan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import device.MakerIdService;

@RunWith(RobolectricTestRunner.class)
public class OwnActivityTest {

    /** The app's statics outlive a test in Robolectric's sandbox: each test starts as a new process. */
    public static void resetApp() throws Exception {
        // instance is private, so reflection nulls it; the next getInstance then builds a
        // SuperPlatform with no init, user or OAID.
        Field platform = SuperPlatform.class.getDeclaredField("instance");
        platform.setAccessible(true);
        platform.set(null, null);
        AdvertiseBase.instance = null;
        OwnApplication.adChannelName = "";
        OwnApplication.isAdInited = false;
        OwnApplication.isOpenAdLog = false;
        // UNPAID is the answer the pay test relies on before it sets CANCELLED or PAID.
        DianYouHost.setPayAnswer(DianYouHost.PayResult.UNPAID);
    }

    @After
    public void reset() throws Exception {
        resetApp();
    }

    private static ActivityController<OwnActivity> launch(String appId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnActivity.class)
                .putExtra(OwnActivity.KEY_APP_ID, appId)
                .putExtra(OwnActivity.KEY_SIGN_KEY, "key")
                .putExtra(OwnActivity.KEY_DEBUG_MODE, 2);
        // setup runs create, start and resume, so init has finished and its toast is showing when
        // launch returns.
        return Robolectric.buildActivity(OwnActivity.class, intent).setup();
    }

    private static void tap(OwnActivity activity, int id) {
        activity.findViewById(id).performClick();
        // 1100 ms covers the 1000 ms delay before the login info shows, so the whole effect of a
        // tap is visible to the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static OwnActivity loggedIn() {
        OwnActivity activity = launch("1001").get();
        // After this tap the activity is signed in, with a guest TpUid.
        tap(activity, R.id.ewan_supersdk_activity_login_pwd_et);
        return activity;
    }

    private static CharSequence dialogMessage() {
        // Reads the newest dialog, so it must follow the tap that opened it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void initToastsTheAppIdAndShowsLogin() throws Exception {
        OwnActivity activity = launch("1001").get();
        assertEquals("Demo:初始化成功！AppId: 1001", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ewan_supersdk_activity_login_pwd_et).getVisibility());

        // Without this reset, the InitInfo kept from the first launch would survive the failed
        // init and the later login would succeed.
        resetApp();
        activity = launch(null).get();
        assertEquals("Demo:初始化失败: AppId为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ewan_supersdk_activity_login_pwd_et).getVisibility());
        // performClick ignores visibility, so the GONE view still calls login, which fails because
        // initInfo is null.
        tap(activity, R.id.ewan_supersdk_activity_login_pwd_et);
        assertEquals("Demo:登入失败 msg = SDK未初始化", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginShowsTheUserAfterLoadingAndReportsRegistrationOnce() {
        OwnActivity activity = launch("1001").get();
        activity.findViewById(R.id.ewan_supersdk_activity_login_pwd_et).performClick();
        // idle runs only what is due now, so the buttons show while the info stays hidden until
        // the clock moves 1000 ms.
        shadowOf(Looper.getMainLooper()).idle();
        TextView info = activity.findViewById(R.id.ewan_supersdk_activity_login_info_layout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ewan_supersdk_activity_login_left_btn).getVisibility());
        assertEquals(View.GONE, info.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, info.getVisibility());
        String text = info.getText().toString();
        // The message argument prints the full info text if the check fails.
        assertTrue(text, text.contains("AppId: 1001\nTpUid: guest") && text.contains("Mode: 2\nOpenId: "));
        assertTrue(text.contains("UUID: " + SuperPlatform.getInstance().getSdkUUID()));

        // A second login must leave the text unchanged and add no second register line under
        // AppLog.
        tap(activity, R.id.ewan_supersdk_activity_login_pwd_et);
        assertEquals(text, info.getText().toString());
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").stream().filter(i -> i.msg.startsWith("register")).count());
    }

    @Test
    public void switchAccountThenLoginReportsTheSwitch() {
        OwnActivity activity = loggedIn();
        // italic asks for a switch: SuperPlatform.exit clears the user and the listener is told,
        // which the activity shows as the login view again.
        tap(activity, R.id.italic);
        assertEquals("Demo:游戏弹出登入页面", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ewan_supersdk_activity_login_pwd_et).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ewan_supersdk_activity_login_info_layout).getVisibility());

        // switchingAccount is still set, so this login reports onSwitchAccountSuccess instead of a
        // plain success.
        tap(activity, R.id.ewan_supersdk_activity_login_pwd_et);
        assertEquals("切换帐号成功\n先释放旧角色，再重新加载游戏角色！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payChargesTheTypedPrice() {
        OwnActivity activity = launch("1001").get();
        EditText price = activity.findViewById(R.id.icon_group);
        price.setText("6");
        // Before sign-in, SuperPlatform.pay fails for lack of a user, so nothing is charged.
        tap(activity, R.id.forever);
        assertEquals("Demo:支付失败！", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.ewan_supersdk_activity_login_pwd_et);
        price.setText("");
        // With an empty price the activity asks for an amount instead of paying.
        tap(activity, R.id.forever);
        assertEquals("支付金额", ShadowToast.getTextOfLatestToast());

        price.setText("6");
        // The host answer is still UNPAID from resetApp, which falls to the default branch of pay.
        tap(activity, R.id.forever);
        assertEquals("Demo:支付失败！", ShadowToast.getTextOfLatestToast());

        DianYouHost.setPayAnswer(DianYouHost.PayResult.CANCELLED);
        tap(activity, R.id.forever);
        assertEquals("Demo:取消支付！", ShadowToast.getTextOfLatestToast());

        DianYouHost.setPayAnswer(DianYouHost.PayResult.PAID);
        tap(activity, R.id.forever);
        assertEquals("Demo:支付完成！", ShadowToast.getTextOfLatestToast());
        // Across the five taps, exactly one AppLog line ends with amount=6.
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").stream().filter(i -> i.msg.endsWith("amount=6")).count());
    }

    @Test
    public void rewardsAndUserCentreNeedASignedInUser() {
        OwnActivity activity = launch("1001").get();
        // Both calls fail without a user, because checkReward and enterPlatform check user before
        // touching the host.
        tap(activity, R.id.clip_vertical);
        assertEquals("绑定失败: 未登入", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.line1);
        assertEquals("未登入", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.ewan_supersdk_activity_login_pwd_et);
        tap(activity, R.id.clip_vertical);
        // onCompleted fires right after the request, so the toast reports completion without any
        // result from the host.
        assertEquals("绑定完成: 具体结果请以服务端通知为准", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.media_actions);
        assertEquals("认证完成: 具体结果请以服务端通知为准", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.line1);
        // The user-centre dialog shows the same account that getTpUid returns.
        assertEquals("帐号: " + SuperPlatform.getInstance().getTpUid(), dialogMessage());
    }

    @Test
    public void roleDataAndLifecycleReachTheAdChannel() {
        // The channel is put in place before launch, so that setup's resume is among the events
        // logged.
        AdvertiseBase.instance = new AdvertiseKuaishou();
        ActivityController<OwnActivity> controller = launch("1001");
        OwnActivity activity = controller.get();
        // Each of the four taps sends one role record; the host log must show all four types.
        tap(activity, R.id.cw_activity_recharge_done_icon_layout);
        tap(activity, R.id.end);
        tap(activity, R.id.ew_game_main_bg);
        tap(activity, R.id.end_padder);
        // Pausing sends onPause through SuperPlatform to the channel, completing the events the ad
        // log must hold.
        controller.pause();
        String hostLog = ShadowLog.getLogsForTag("DianYouHost").toString();
        assertTrue(hostLog, hostLog.contains("type 2 (role create)") && hostLog.contains("type 1 (role login)")
                && hostLog.contains("type 3 (role level up)") && hostLog.contains("type 4 (role exit)"));
        String adLog = ShadowLog.getLogsForTag("AdChannelKS").toString();
        assertTrue(adLog, adLog.contains("onResume") && adLog.contains("onGameRoleInfo") && adLog.contains("onPause"));
    }

    @Test
    public void uuidIsKeptAcrossStarts() {
        OwnActivity activity = launch("1001").get();
        tap(activity, R.id.line3);
        String uuid = dialogMessage().toString();
        // 36 is the length of UUID.toString: 32 hex digits and four dashes.
        assertEquals(36, uuid.length());

        // A second onCreate reads the saved SUPER_SDK_UUID from preferences instead of making a
        // new one.
        SuperPlatform.getInstance().onCreate(launch("1001").get());
        assertEquals(uuid, SuperPlatform.getInstance().getSdkUUID());
    }

    @Test
    public void oaidIsReadThroughTheMakersService() throws Exception {
        // Mixed case checks that SuperPlatform lower-cases the maker before matching its table.
        String[] makers = {"HUAWEI", "HONOR", "samsung", "asus", "OnePlus", "OPPO", "ZTE"};
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (String maker : makers) {
            // Each maker needs a fresh SuperPlatform, because a non-empty oaid makes the lookup
            // return early.
            resetApp();
            ShadowBuild.setManufacturer(maker);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName("device", maker), new MakerIdService(maker));
            OwnActivity activity = launch("1001").get();
            // The OAID must already be set once launch returns.
            String oaid = SuperPlatform.getInstance().getOAID(activity);
            assertEquals(maker, 36, oaid.length());
            String serviceLog = ShadowLog.getLogsForTag("MakerIdService").toString();
            // Only the OnePlus and OPPO branches pass the package name and app id to the service,
            // so only makers starting with O may log them.
            assertEquals(maker, maker.startsWith("O"), serviceLog.contains("with " + pkg + "\n1001\n"));
            // The dialog opened by right_btn must show the same OAID.
            tap(activity, R.id.ewan_supersdk_activity_login_right_btn);
            assertEquals(oaid, dialogMessage());
            // Clearing the log keeps one maker's service lines from satisfying the next maker's
            // check.
            ShadowLog.clear();
        }

        resetApp();
        ShadowBuild.setManufacturer("Xiaomi");
        // Xiaomi is not in the table, so nothing is bound and the OAID stays "".
        assertEquals("", SuperPlatform.getInstance().getOAID(launch("1001").get()));

        MakerIdService huawei = new MakerIdService("HUAWEI");
        MakerIdService zte = new MakerIdService("ZTE");
        // The limit flags are checked through the wrappers directly, since SuperPlatform reads
        // only the id.
        huawei.trackingLimited = zte.trackingLimited = true;
        assertTrue(new HWIDInterface.HWID(huawei).isTrackingLimited());
        assertTrue(new ZTEIDInterface.Stub.Proxy(zte).isLimited());
        // The anonymous stub's own getID returns null, so a 36-character result shows that
        // asInterface answered through the service binder rather than through this object.
        SamsungIDInterface samsung = new SamsungIDInterface.Stub() {
            public String getID() {
                return null;
            }

            public IBinder asBinder() {
                return this;
            }
        }.asInterface(new MakerIdService("samsung"));
        assertEquals(36, samsung.getID().length());
    }

    @Test
    public void exitAsksWhenSignedInAndOtherwiseExits() {
        OwnActivity activity = launch("1001").get();
        // Without a signed-in user, logout goes straight to onGameExit, so back finishes with no
        // dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Clears the kill recorded by the first exit, so wasKilled below reflects only this one.
        ShadowProcess.clearKilledProcesses();
        activity = loggedIn();
        tap(activity, R.id.ewan_supersdk_activity_login_content_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出游戏吗?", dialogMessage());
        // The negative button only dismisses; the activity and the sign-in stay.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Confirming exits: the activity finishes, the process is marked killed, and the account
        // is cleared, so getTpUid gives "".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("", SuperPlatform.getInstance().getTpUid());
    }

    @Test
    public void launchValuesSurviveRecreation() {
        ActivityController<OwnActivity> controller = launch("1001");
        // With the extra gone from the live intent, the success toast after recreate can only come
        // from values the activity kept itself.
        controller.get().getIntent().removeExtra(OwnActivity.KEY_APP_ID);
        controller.recreate();
        assertEquals("Demo:初始化成功！AppId: 1001", ShadowToast.getTextOfLatestToast());
    }
}
