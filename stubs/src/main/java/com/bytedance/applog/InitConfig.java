/*
 * Stand-in for the ad-report SDK's InitConfig (com.bytedance.applog), which no registry here
 * serves: it holds what AdvertiseToutiao gives it.
 */
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    private boolean enablePlay;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    @Override
    public String toString() {
        return "aid=" + aid + ", channel=" + channel + ", enablePlay=" + enablePlay;
    }
}
