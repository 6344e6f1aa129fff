// Stand-in for UMeng Share's UMWeb (com.umeng.socialize, not served): a web page to share. Nothing
// is sent anywhere, so nothing is kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
