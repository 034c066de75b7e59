/*
 * A single shared instance holds the session that the game's activity drives in order. onCreate
 * saves the app context, loads or creates a per-install UUID and starts the OAID lookup. init
 * keeps the InitInfo that login requires, and login signs in through DianYouHost and keeps the
 * account and SuperLogin that pay, rewards and the user centre check. Lifecycle calls and game
 * events go to ad(), which picks the active ad channel or a set of empty hooks on each call.
 */
package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import cn.mibetia.supersdk.channel.OwnApplication;
import cn.mibetia.supersdk.util.oaid.interfaces.ASUSIDInterface;
import cn.mibetia.supersdk.util.oaid.interfaces.HWIDInterface;
import cn.mibetia.supersdk.util.oaid.interfaces.OnePlusIDInterface;
import cn.mibetia.supersdk.util.oaid.interfaces.OppoIDInterface;
import cn.mibetia.supersdk.util.oaid.interfaces.SamsungIDInterface;
import cn.mibetia.supersdk.util.oaid.interfaces.ZTEIDInterface;

import com.ad.channel.connection.AdvertiseBase;
import com.ad.channel.connection.MD5;
import com.ad.channel.connection.SPUtil;
import com.ad.channel.connection.StringUtil;
import com.dianyou.host.DianYouHost;

import java.util.Locale;
import java.util.UUID;

/**
 * The SDK facade: init, the host's sign-in and billing, role data, the device's OAID, and the
 * events handed on to the ad channel.
 */
public class SuperPlatform {
    /**
     * Created lazily by getInstance and kept for the life of the process; every other field lives
     * on it.
     */
    private static SuperPlatform instance;

    /** The device makers' ID services: maker, package, class (or null), action (or null). */
    private static final String[][] ID_SERVICES = {
            {"huawei", "com.huawei.hwid", null, "com.uodis.opendevice.OPENIDS_SERVICE"},
            {"honor", "com.huawei.hwid", null, "com.uodis.opendevice.OPENIDS_SERVICE"},
            {"samsung", "com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService", null},
            {"asus", "com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService", "com.asus.msa.action.ACCESS_DID"},
            {"oneplus", "com.heytap.openid", "com.heytap.openid.IdentifyService", "action.com.heytap.openid.OPEN_ID_SERVICE"},
            {"oppo", "com.heytap.openid", "com.heytap.openid.IdentifyService", "action.com.heytap.openid.OPEN_ID_SERVICE"},
            {"zte", "com.mdid.msa", "com.mdid.msa.service.MsaIdService", "com.bun.msa.action.bindto.service"},
    };

    /** Hooks for when no ad channel was started: all empty. */
    private static final AdvertiseBase NO_AD = new AdvertiseBase();

    /**
     * Application context saved by onCreate; the OAID lookup binds through it, so onCreate must
     * run first.
     */
    private Context appContext;
    private InitInfo initInfo;
    /**
     * Stays "" until onCreate loads or creates it.
     */
    private String sdkUUID = "";
    /**
     * Stays "" until a maker's service connects and answers; a null answer also leaves "".
     */
    private String oaid = "";
    /**
     * Host account from signIn, null while signed out; getTpUid maps null to "".
     */
    private String account;
    private SuperLogin user;
    private SuperLoginListener loginListener;
    /**
     * Set by switchAccount and consumed by the next login, so only that one login reports a
     * switch.
     */
    private boolean switchingAccount;

    /**
     * synchronized makes the lazy check-then-create atomic, so threads racing on first use still
     * share one instance.
     */
    public static synchronized SuperPlatform getInstance() {
        if (instance == null) {
            instance = new SuperPlatform();
        }
        return instance;
    }

    private AdvertiseBase ad() {
        // The flag is read on every call, so once OwnApplication marks the channel started, later
        // hooks reach it; before that they go to NO_AD.
        return OwnApplication.isAdInited ? AdvertiseBase.getInstance(OwnApplication.adChannelName) : NO_AD;
    }

    public void onCreate(Activity activity) {
        appContext = activity.getApplicationContext();
        SPUtil sp = SPUtil.getInstance(appContext);
        sdkUUID = sp.getString("SUPER_SDK_UUID");
        // On first run no value is stored and the read gives "", so a random UUID is made and
        // saved. Later runs reuse it, which gives a stable per-install id.
        if (StringUtil.isEmpty(sdkUUID)) {
            sdkUUID = UUID.randomUUID().toString();
            sp.saveString("SUPER_SDK_UUID", sdkUUID);
        }
        // Needs appContext, which is set just above.
        startOAIDLookup();
        ad().onCreate(activity);
    }

    public void init(Activity activity, InitInfo info, SuperInitListener listener) {
        // AppId is checked before SignKey, so with both empty only the AppId message is sent.
        if (StringUtil.isEmpty(info.getAppId())) {
            listener.onFail("AppId为空");
        } else if (StringUtil.isEmpty(info.getSignKey())) {
            listener.onFail("SignKey为空");
        } else {
            // Stored only on success, so a failed init leaves any earlier InitInfo in place.
            initInfo = info;
            ad().onStartApp(info.getAppId());
            listener.onSuccess();
        }
    }

    public String getAppId(Context context) {
        return initInfo == null ? null : initInfo.getAppId();
    }

    public void login(Activity activity, SuperLoginListener listener) {
        if (initInfo == null) {
            listener.onLoginFail("SDK未初始化");
            return;
        }
        // Kept so that switchAccount can notify the game later.
        loginListener = listener;
        account = DianYouHost.signIn(activity);
        // The host's guest account has no area, real-name check or birthday.
        user = new SuperLogin(DianYouHost.openId(initInfo.getAppId(), account), "", false, "");
        String packetId = initInfo.getPacketId();
        // Packet id "12" reports 12; null, "" or "a1" report 0.
        ad().onRegister(user.getOpenId(), StringUtil.isNumber(packetId) ? Integer.parseInt(packetId) : 0);
        if (switchingAccount) {
            switchingAccount = false;
            listener.onSwitchAccountSuccess(user);
        } else {
            listener.onLoginSuccess(user);
        }
    }

    public String getTpUid() {
        return account == null ? "" : account;
    }

    public void switchAccount(Activity activity) {
        // exit clears account and user first, so pay, rewards and the user centre fail until the
        // next login.
        exit(activity);
        // Set before the notice, so a login started from inside onNoticeGameToSwitchAccount is
        // already reported as a switch.
        switchingAccount = true;
        if (loginListener != null) {
            loginListener.onNoticeGameToSwitchAccount();
        }
    }

    public void enterPlatform(Activity activity) {
        if (user == null) {
            Toast.makeText(activity, "未登入", Toast.LENGTH_SHORT).show();
        } else {
            DianYouHost.showUserCenter(activity, account);
        }
    }

    public void pay(Activity activity, PayInfo info, SuperPayListener listener) {
        if (user == null) {
            listener.onFail("未登入");
            return;
        }
        // The order submit is reported before charging, so it goes out even when the charge ends
        // cancelled or unpaid; onPay follows only PAID.
        ad().onOrderSubmit(info.getPrice());
        // The host gets PayInfo's toString as the order description.
        switch (DianYouHost.charge(account, info.getPrice(), info.toString())) {
            case PAID:
                ad().onPay(info.getPrice());
                listener.onComplete();
                break;
            case CANCELLED:
                listener.onCancel();
                break;
            // Every other result, UNPAID included, counts as a failure.
            default:
                listener.onFail("未支付");
        }
    }

    public void collectData(Activity activity, CollectInfo info) {
        // Not gated on sign-in; without a user the host gets a null account.
        DianYouHost.collect(account, info.toString());
        // vip is always 0.
        ad().onGameRoleInfo(info.getRoleLevel(), info.getRoleId(), info.getRoleName(), info.getServerId(),
                info.getServerName(), 0);
    }

    public void checkBindReward(Activity activity, String roleId, String serverId, SuperRewardListener listener) {
        checkReward("bind", roleId, serverId, listener);
    }

    public void checkAuthReward(Activity activity, String roleId, String serverId, SuperRewardListener listener) {
        checkReward("auth", roleId, serverId, listener);
    }

    private void checkReward(String kind, String roleId, String serverId, SuperRewardListener listener) {
        if (user == null) {
            listener.onFail("未登入");
            return;
        }
        DianYouHost.requestReward(kind, account, roleId, serverId);
        // Completion is reported straight after the request, not after any answer from the host.
        listener.onCompleted(roleId, serverId);
    }

    public String getSdkUUID() {
        return sdkUUID;
    }

    public String getOAID(Context context) {
        return oaid;
    }

    /**
     * Binds the ID service of the device's maker; the id is read once it connects, and kept.
     */
    private void startOAIDLookup() {
        // Locale.ROOT keeps lower-casing independent of the device language, so "HUAWEI" always
        // becomes "huawei".
        final String maker = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // An id already read is kept, so repeated onCreate calls don't bind again.
        if (!oaid.isEmpty()) {
            return;
        }
        // Each maker appears once in the table, so at most one service is bound; an unknown maker
        // binds nothing.
        for (String[] service : ID_SERVICES) {
            if (!service[0].equals(maker)) {
                continue;
            }
            // samsung has no action and huawei or honor no class; the package alone then picks the
            // service.
            Intent intent = new Intent(service[3]).setPackage(service[1]);
            if (service[2] != null) {
                intent.setClassName(service[1], service[2]);
            }
            final Context context = appContext;
            // BIND_AUTO_CREATE starts the service if it isn't running.
            context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    String id = readOAID(context, maker, binder);
                    // A null id becomes "", so getOAID never returns null.
                    oaid = id == null ? "" : id;
                    // One read is all that is needed, so the binding ends right away.
                    context.unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }

    private String readOAID(Context context, String maker, IBinder binder) {
        // maker always comes from a matched table row, so default serves only zte.
        switch (maker) {
            case "huawei":
            case "honor":
                return new HWIDInterface.HWID(binder).getOaid();
            case "samsung":
                return new SamsungIDInterface.Proxy(binder).getID();
            case "asus":
                return new ASUSIDInterface.ASUSID(binder).getID();
            case "oneplus":
                // The OnePlus and OPPO services also take the package name, the app id (null until
                // init succeeds) and the MD5 of the signing certificate.
                return ((OnePlusIDInterface.Stub.Proxy) OnePlusIDInterface.Stub.asInterface(binder))
                        .getOpenId(context.getPackageName(), getAppId(context), signatureMD5(context));
            case "oppo":
                return ((OppoIDInterface.Stub.Proxy) OppoIDInterface.Stub.asInterface(binder))
                        .getOpenId(context.getPackageName(), getAppId(context), signatureMD5(context));
            default:
                return new ZTEIDInterface.Stub.Proxy(binder).getId();
        }
    }

    /** The MD5 of the app's signing certificate, "" when it has none. */
    private static String signatureMD5(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed: its hex char form goes through MD5, giving 32
            // lower-case hex digits.
            return signatures == null || signatures.length == 0 ? "" : MD5.toMD5(signatures[0].toCharsString());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void logout(Activity activity, SuperLogoutListener listener) {
        // When signed in, the game shows its own exit prompt; otherwise it exits straight away.
        if (user != null) {
            listener.onGamePopExitDialog();
        } else {
            listener.onGameExit();
        }
    }

    public void exit(Activity activity) {
        // The host is signed out only when there is an account, and both fields are cleared either
        // way, so a second exit does nothing.
        if (account != null) {
            DianYouHost.signOut(account);
        }
        account = null;
        user = null;
    }

    public void onStart(Activity activity) {
        ad().onStart(activity);
    }

    public void onRestart(Activity activity) {
        ad().onRestart(activity);
    }

    public void onResume(Activity activity) {
        ad().onResume(activity);
    }

    public void onPause(Activity activity) {
        ad().onPause(activity);
    }

    public void onStop(Activity activity) {
        ad().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        ad().onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        ad().onNewIntent(activity, intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ad().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
