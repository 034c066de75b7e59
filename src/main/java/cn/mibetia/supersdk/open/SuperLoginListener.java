/*
 * Sign-in callbacks; after a switch request, the next login reports onSwitchAccountSuccess instead
 * of onLoginSuccess.
 */
package cn.mibetia.supersdk.open;

public interface SuperLoginListener {
    void onLoginSuccess(SuperLogin user);
    void onLoginFail(String errMsg);
    void onLoginCancel();
    void onNoticeGameToSwitchAccount();
    void onSwitchAccountSuccess(SuperLogin user);
}
