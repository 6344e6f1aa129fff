// Stand-in for the novel reader SDK's NovelTxcCallback (iwangzha.com.novel, not served): what the
// reader reports to the app: a read chapter with its coins (onSuccess), or a tap on login.
package iwangzha.com.novel.manager;

import android.app.Activity;

public class NovelTxcCallback {

    public void onSuccess(Activity activity, String data) {
    }

    public void goLogin() {
    }
}
