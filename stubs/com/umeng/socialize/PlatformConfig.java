// Stand-in for UMeng Share's PlatformConfig (com.umeng.socialize, not served): records which
// platforms the app configured keys for; only those are usable.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class PlatformConfig {
    static final Set<SHARE_MEDIA> CONFIGURED = EnumSet.noneOf(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        CONFIGURED.add(SHARE_MEDIA.WEIXIN);
        CONFIGURED.add(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGURED.add(SHARE_MEDIA.QQ);
        CONFIGURED.add(SHARE_MEDIA.QZONE);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIGURED.add(SHARE_MEDIA.SINA);
    }
}
