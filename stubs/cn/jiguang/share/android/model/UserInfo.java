// Stand-in for JShare's UserInfo (cn.jiguang.share, not served): the result of getUserInfo().
package cn.jiguang.share.android.model;

public class UserInfo extends BaseResponseInfo {
    public UserInfo(String originData) {
        super(originData);
    }
}
