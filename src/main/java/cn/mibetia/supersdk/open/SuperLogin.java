/*
 * Immutable sign-in result handed to login listeners. Its openId is what SuperPlatform reports to
 * the ad channel at registration, and SuperPlatform fills the other three fields with empty or
 * false values.
 */
package cn.mibetia.supersdk.open;

public class SuperLogin {
    private final String openId;
    private final String areaId;
    private final boolean authenticated;
    private final String birthday;

    public SuperLogin(String openId, String areaId, boolean authenticated, String birthday) {
        this.openId = openId;
        this.areaId = areaId;
        this.authenticated = authenticated;
        this.birthday = birthday;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAreaId() {
        return areaId;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public String getBirthday() {
        return birthday;
    }
}
