// Stand-in for JShare's PlatformConfig (cn.jiguang.share, not served): records which platforms
// the app configured keys for; only those are usable.
package cn.jiguang.share.android.api;

import java.util.HashSet;
import java.util.Set;

public class PlatformConfig {
    final Set<String> platforms = new HashSet<>();

    public PlatformConfig setWechat(String appId, String appSecret) {
        platforms.add("Wechat");
        platforms.add("WechatMoments");
        return this;
    }

    public PlatformConfig setQQ(String appId, String appKey) {
        platforms.add("QQ");
        platforms.add("QZone");
        return this;
    }

    public PlatformConfig setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        platforms.add("SinaWeibo");
        platforms.add("SinaWeiboMessage");
        return this;
    }
}
