// Stand-in for JShare's AccessTokenInfo (cn.jiguang.share, not served): the result of authorize().
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponseInfo {
    public AccessTokenInfo(String originData) {
        super(originData);
    }
}
