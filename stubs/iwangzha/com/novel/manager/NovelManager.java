// Stand-in for the novel reader SDK's NovelManager (iwangzha.com.novel, not served): opens the
// reader's page, a NovelActivity showing the (empty) shelf for this user.
package iwangzha.com.novel.manager;

import android.app.Activity;
import android.content.Intent;

import iwangzha.com.novel.NovelActivity;

public class NovelManager {

    public static void init(Activity activity, String userId, NovelTxcCallback callback) {
        NovelActivity.callback = callback;
        activity.startActivity(new Intent(activity, NovelActivity.class).putExtra("userId", userId));
    }
}
