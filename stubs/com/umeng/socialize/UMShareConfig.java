// Stand-in for UMeng Share's UMShareConfig (com.umeng.socialize, not served). The stand-in always
// answers with the user's profile, so the setting changes nothing.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
