// Stand-in for Tencent GDT's AdError (com.qq.e, not served): why no ad came. The stand-in's
// interstitial always loads its placeholder, so none is ever made.
package com.qq.e.comm.util;

public class AdError {
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
