/*
 * Logout outcomes: a signed-in game gets onGamePopExitDialog, otherwise onGameExit.
 */
package cn.mibetia.supersdk.open;

public interface SuperLogoutListener {
    void onGamePopExitDialog();
    void onGameExit();
}
