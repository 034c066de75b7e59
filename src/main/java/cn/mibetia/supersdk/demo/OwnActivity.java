/*
 * Drives a sample game screen through the SuperPlatform singleton. onCreate loads the app id, sign
 * key, packet id and debug mode, builds the views, forwards onCreate to the platform and then
 * requests init. A successful init shows the login button. Login and account-switch callbacks
 * store a text summary in mInfo, then run a simulated one-second role load before showing it.
 * Buttons route through onClick to payment, data collection, reward checks and identifier dialogs,
 * while lifecycle events are forwarded to the platform and back press goes through the platform's
 * logout flow to decide how to exit.
 */
package cn.mibetia.supersdk.demo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.mibetia.supersdk.demo.utils.BaseActivity;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperPlatform;
import cn.mibetia.supersdk.open.SuperRewardListener;

import com.superh5game.ewan.R;

import java.util.HashMap;
import java.util.Map;

public class OwnActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Ewan_Demo_OwnActivity";
    /**
     * These keys name both the launching intent extras and the saved-state entries, so initData
     * reads back exactly what onSaveInstanceState wrote.
     */
    public static final String KEY_APP_ID = "APP_ID";
    public static final String KEY_SIGN_KEY = "SIGN_KEY";
    public static final String KEY_PACKET_ID  = "PACKET_ID";
    public static final String KEY_DEBUG_MODE = "DEBUG_MODE";

    private View containerView;
    private View loadingView;
    private EditText priceEt;
    private Button loginBtn;
    private TextView infoTv;
    private TextView titleTv;
    /**
     * Summary text built at login or account switch. showInfoView displays it, and
     * onNoticeGameToSwitchAccount clears it to null.
     */
    private String mInfo;

    /**
     * Defaults to 1 when neither the saved state nor the intent carries a value.
     */
    private int mDebugMode;
    private String mAppId;
    private String mSignKey;
    private String mPacketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // initData must run before initEvents, because doSDKInit copies the loaded fields into
        // InitInfo. initViews must run before any SDK callback tries to toggle the views.
        initData(savedInstanceState);
        initViews();
        initEvents();
    }

    private void initData(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so values written by onSaveInstanceState
        // survive recreation. The intent is read only when there is no saved state.
        if (savedInstanceState != null) {
            mAppId = savedInstanceState.getString(KEY_APP_ID);
            mSignKey = savedInstanceState.getString(KEY_SIGN_KEY);
            mPacketId = savedInstanceState.getString(KEY_PACKET_ID);
            mDebugMode = savedInstanceState.getInt(KEY_DEBUG_MODE, 1);
        } else {
            mAppId = getIntent().getStringExtra(KEY_APP_ID);
            mSignKey = getIntent().getStringExtra(KEY_SIGN_KEY);
            mPacketId = getIntent().getStringExtra(KEY_PACKET_ID);
            mDebugMode = getIntent().getIntExtra(KEY_DEBUG_MODE, 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_APP_ID, mAppId);
        outState.putString(KEY_SIGN_KEY, mSignKey);
        outState.putString(KEY_PACKET_ID, mPacketId);
        outState.putInt(KEY_DEBUG_MODE, mDebugMode);
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        containerView = findViewById(R.id.ewan_game_container);
        loadingView = findViewById(R.id.ewan_supersdk_activity_login_left_btn);
        titleTv = findViewById(R.id.left);
        infoTv = findViewById(R.id.ewan_supersdk_activity_login_info_layout);
        infoTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        infoTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While a finger is down or moving, the parent is told not to intercept the
                // gesture. This lets the text view scroll its own content instead of the
                // surrounding layout scrolling.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);//通知父控件不要独自处理
                }
                // Lifting the finger hands interception back to the parent, so later gestures
                // outside the text behave normally.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the scrolling movement method
                // set above still receives it and does the scrolling.
                return false;
            }
        });
        priceEt = findViewById(R.id.icon_group);
        loginBtn = findViewById(R.id.ewan_supersdk_activity_login_pwd_et);
        // All clickable views share this activity as their listener. onClick tells them apart by
        // view id.
        loginBtn.setOnClickListener(this);
        findViewById(R.id.line1).setOnClickListener(this);
        findViewById(R.id.italic).setOnClickListener(this);
        findViewById(R.id.forever).setOnClickListener(this);
        findViewById(R.id.cw_activity_recharge_done_icon_layout).setOnClickListener(this);
        findViewById(R.id.end).setOnClickListener(this);
        findViewById(R.id.ew_game_main_bg).setOnClickListener(this);
        findViewById(R.id.end_padder).setOnClickListener(this);
        findViewById(R.id.clip_vertical).setOnClickListener(this);
        findViewById(R.id.media_actions).setOnClickListener(this);
        findViewById(R.id.ewan_supersdk_activity_login_content_layout).setOnClickListener(this);
        findViewById(R.id.line3).setOnClickListener(this);
        findViewById(R.id.ewan_supersdk_activity_login_right_btn).setOnClickListener(this);
    }

    private void initEvents() {
        // The platform receives onCreate before init is requested.
        SuperPlatform.getInstance().onCreate(this);
        doSDKInit();
    }

    /**
     * Passes the four values exactly as loaded, including null for any extra the intent lacked.
     * The result arrives through the listener: success shows the login button, while failure only
     * shows a toast.
     */
    private void doSDKInit() {
        InitInfo initInfo = new InitInfo();
        initInfo.setAppId(mAppId);
        initInfo.setSignKey(mSignKey);
        initInfo.setPacketId(mPacketId);
        initInfo.setDebugMode(mDebugMode);
        SuperPlatform.getInstance().init(this, initInfo, new SuperInitListener() {

            @Override
            public void onSuccess() {
                showToast("Demo:初始化成功！AppId: " + SuperPlatform.getInstance().getAppId(OwnActivity.this));
                showLoginViews();
            }

            @Override
            public void onFail(String errMsg) {
                showToast("Demo:初始化失败: " + errMsg);
            }

        });
    }

    protected void doSDKLogin() {
        // Each outcome arrives as a listener callback. Success and account switch both rebuild
        // mInfo before calling showUserView, so the delayed display shows the current user.
        SuperPlatform.getInstance().login(this, new SuperLoginListener() {

            @Override
            public void onLoginSuccess(SuperLogin user) {
                mInfo = getInfoContent(user);
                showToast("Demo:登入成功\n加载数据角色！");
                showUserView(false);
            }

            @Override
            public void onLoginFail(String errMsg) {
                showToast("Demo:登入失败 msg = " + errMsg);
            }

            @Override
            public void onLoginCancel() {
                showToast("Demo:取消登入");
            }

            @Override
            public void onNoticeGameToSwitchAccount() {
                // The old summary is dropped and the screen returns to the login button, so the
                // player can log in again.
                mInfo = null;
                showToast("Demo:游戏弹出登入页面");
                showLoginViews();
            }

            @Override
            public void onSwitchAccountSuccess(SuperLogin user) {
                mInfo = getInfoContent(user);
                showToast("切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
                // Passing true selects the re-loading title text instead of the first-load text.
                showUserView(true);
            }
        });
    }

    private void doSDKPay() {
        // Any text that does not parse as an int throws and leaves price at 0. Examples are empty
        // input, "1.5" or "99999999999". The check below rejects 0 along with negative values.
        int price = 0;
        try {
            price = Integer.parseInt(priceEt.getText().toString());
        } catch (Exception e) {
        }
        if (price <= 0) {
            showToast("支付金额");
            return;
        }
        PayInfo payInfo = getPayInfo(price);
        SuperPlatform.getInstance().pay(this, payInfo, new SuperPayListener() {

            @Override
            public void onComplete() {
                showToast("Demo:支付完成！");
            }

            @Override
            public void onCancel() {
                showToast("Demo:取消支付！");
            }

            @Override
            public void onFail(String errMsg) {
                showToast("Demo:支付失败！");
            }
        });
    }

    private PayInfo getPayInfo(int price) {
        PayInfo payInfo = new PayInfo();
        // The product number is always ten times the price, so a price of 6 builds a request for
        // 60 units. The server id and custom info are fixed literal values.
        payInfo.setPrice(price);
        payInfo.setServerId("1");// 区服Id
        payInfo.setProductName("元宝");
        payInfo.setProductNumber(price * 10);
        payInfo.setCutsomInfo("20130412191122-001-001");
        return payInfo;
    }

    private CollectInfo getCollectInfo(int datatype) {
        // A fresh map is made on each call, so the entry added for type 3 never leaks into records
        // built later.
        Map<String, String> moreMap = new HashMap<String, String>();
        CollectInfo info = null;
        // Types 2, 3 and 4 each build their own record. Type 1 and any other value fall through to
        // the default branch and build a type-1 record.
        switch (datatype) {
            case 2:
                // 角色建
                info = new CollectInfo(2, "1", "益玩测试服", "12000", "superSdkDemo测试", 0,
                        "role create", moreMap);

                break;
            // Only the type-3 record puts an entry in moreMap: the current time in milliseconds,
            // as a string. The other types pass the empty map.
            case 3:
                // 角色升级数据需要moreMap参数
                moreMap.put("lvuptime", String.valueOf(System.currentTimeMillis()));
                // 角色升级
                info = new CollectInfo(3, "1", "益玩测试服", "12000", "superSdkDemo测试", 120,
                        "role level up", moreMap);
                break;
            case 4:
                // 角色离开游戏
                info = new CollectInfo(4, "1", "益玩测试服", "12000", "superSdkDemo测试", 120,
                        "role exit", moreMap);
                break;
            default:// 角色登
                info = new CollectInfo(1, "1", "益玩测试服", "12000", "superSdkDemo测试", 119,
                        "role login", moreMap);
                break;
        }
        return info;
    }

    @Override
    public void onClick(View view) {
        // Ids that match no case are ignored. The four collectData cases send types 3, 1, 4 and 2
        // respectively, each built fresh by getCollectInfo.
        switch (view.getId()) {
            case R.id.ewan_supersdk_activity_login_pwd_et:
                doSDKLogin();
                break;
            case R.id.line1:
                SuperPlatform.getInstance().enterPlatform(this);
                break;
            case R.id.italic:
                SuperPlatform.getInstance().switchAccount(this);
                break;
            case R.id.forever:
                doSDKPay();
                break;
            case R.id.clip_vertical:
                doSDKBindReward();
                break;
            case R.id.media_actions:
                doSDKVerifyReward();
                break;
            case R.id.ew_game_main_bg:
                SuperPlatform.getInstance().collectData(this, getCollectInfo(3));
                break;
            case R.id.end:
                SuperPlatform.getInstance().collectData(this, getCollectInfo(1));
                break;
            case R.id.end_padder:
                SuperPlatform.getInstance().collectData(this, getCollectInfo(4));
                break;
            case R.id.cw_activity_recharge_done_icon_layout:
                SuperPlatform.getInstance().collectData(this, getCollectInfo(2));
                break;
            case R.id.line3:
                // The dialog shows the platform value read at the moment of the click. Its only
                // button just dismisses it.
                showOneBtnDialog("UUID", SuperPlatform.getInstance().getSdkUUID(), "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                break;
            case R.id.ewan_supersdk_activity_login_right_btn:
                showOneBtnDialog("OAID", SuperPlatform.getInstance().getOAID(this), "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                break;
            case R.id.ewan_supersdk_activity_login_content_layout:
                showExitDialog();
                break;
        }
    }

    private void doSDKBindReward() {
        // The role and server ids are fixed literal strings here. onCompleted only reports that
        // the client-side step finished, and the toast points to the server notification for the
        // real result.
        SuperPlatform.getInstance().checkBindReward(this, "角色Id", "服务器Id", new SuperRewardListener() {
            @Override
            public void onCompleted(String roleId, String serverId) {
                showToast("绑定完成: 具体结果请以服务端通知为准");
            }

            @Override
            public void onFail(String errMsg) {
                showToast("绑定失败: " + errMsg);
            }
        });
    }

    private void doSDKVerifyReward() {
        // Same flow as doSDKBindReward, but it calls checkAuthReward and uses its own toast texts.
        SuperPlatform.getInstance().checkAuthReward(this, "角色Id", "服务器Id", new SuperRewardListener() {
            @Override
            public void onCompleted(String roleId, String serverId) {
                showToast("认证完成: 具体结果请以服务端通知为准");
            }

            @Override
            public void onFail(String errMsg) {
                showToast("认证失败: " + errMsg);
            }
        });
    }

    /**
     * SDK生命周期-S *
     */
    @Override
    protected void onStart() {
        // Each lifecycle method calls super first, then forwards the same event to the platform,
        // keeping the platform in step with this activity.
        super.onStart();
        SuperPlatform.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SuperPlatform.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SuperPlatform.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SuperPlatform.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SuperPlatform.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SuperPlatform.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SuperPlatform.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform receives the raw request and result codes; no activity reference is passed
        // here, unlike most other forwards.
        SuperPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SuperPlatform.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SuperPlatform.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly. Exit happens only
        // through the logout flow in showExitDialog.
        showExitDialog();
    }

    public void showExitDialog() {
        // The platform picks the exit path through the listener. onGamePopExitDialog makes the
        // game show its own non-cancelable confirm dialog, while onGameExit exits at once. Both
        // paths call the platform's exit before exitGame.
        SuperPlatform.getInstance().logout(this, new SuperLogoutListener() {

            @Override
            public void onGamePopExitDialog() {
                // 调用游戏自身的弹框
                new AlertDialog.Builder(OwnActivity.this).setTitle("游戏自带退出框").setCancelable(false).setMessage("您确定要退出游戏吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed first. Then the platform's exit runs
                                // before exitGame, the same order used in onGameExit.
                                SuperPlatform.getInstance().exit(OwnActivity.this);
                                exitGame();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }

            @Override
            public void onGameExit() {
                // 调用平台的退出
                SuperPlatform.getInstance().exit(OwnActivity.this);
                exitGame();
            }
        });
    }

    private void showLoginViews() {
        // runOnUiThread lets SDK callbacks call this from any thread. When already on the main
        // thread, the runnable runs immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginBtn.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                containerView.setVisibility(View.GONE);
                // Clearing the info text here means a later login must set mInfo again before
                // anything is shown.
                hideInfoView();
            }
        });
    }

    private void showUserView(final boolean isSwitchAccount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginBtn.setVisibility(View.GONE);
                // Phase one: only the loading view is visible, and the title says roles are
                // loading.
                loadingView.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.GONE);
                if (isSwitchAccount) {
                    titleTv.setText("模拟重新加载数据角色中，请稍候...");
                } else {
                    titleTv.setText("模拟加载数据角色中，请稍候...");
                }
                // 模拟加载角色的时间
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginBtn.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        containerView.setVisibility(View.VISIBLE);
                        showInfoView();
                    }
                }, 1000);

            }
        });
    }

    private String getInfoContent(SuperLogin user) {
        // A null user yields an empty summary instead of failing on the getters below.
        if (user == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Platform-wide values come first, then the fields of this login, one per line. Mode
        // prints the number loaded in initData, for example 1 when no value was supplied.
        builder.append("OAID: ").append(SuperPlatform.getInstance().getOAID(this));
        builder.append("\nUUID: ").append(SuperPlatform.getInstance().getSdkUUID());
        builder.append("\nAppId: ").append(SuperPlatform.getInstance().getAppId(this));
        builder.append("\nTpUid: ").append(SuperPlatform.getInstance().getTpUid());
        builder.append("\nMode: ").append(mDebugMode);
        builder.append("\nOpenId: ").append(user.getOpenId());
        builder.append("\nAreaId: ").append(user.getAreaId());
        builder.append("\nisAuth: ").append(user.isAuthenticated());
        builder.append("\nBirthday: ").append(user.getBirthday());
        return builder.toString();
    }


    private void showInfoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mInfo can be null after onNoticeGameToSwitchAccount. TextView treats a null text
                // as empty, so nothing is shown in that case.
                infoTv.setText(mInfo);
                infoTv.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideInfoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infoTv.setText("");
                infoTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
