// Stand-in for JShare's QQ platform (cn.jiguang.share, not served): its name.
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
