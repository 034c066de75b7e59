/*
 * Reward-check outcome; onCompleted echoes the role and server ids passed in.
 */
package cn.mibetia.supersdk.open;

public interface SuperRewardListener {
    void onCompleted(String roleId, String serverId);
    void onFail(String errMsg);
}
