// Stand-in for JShare's BaseResponseInfo (cn.jiguang.share, not served): a result with the
// platform's raw JSON answer.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
    private final String originData;

    public BaseResponseInfo(String originData) {
        this.originData = originData;
    }

    public String getOriginData() {
        return originData;
    }
}
