// Stand-in for the novel reader SDK's NovelSdk (iwangzha.com.novel, a vendor SDK that is not
// served). The reader is a service that is not rebuilt; init has nothing to set up.
package iwangzha.com.novel.manager;

import android.content.Context;

public class NovelSdk {

    public static void setDebug(boolean debug) {
    }

    public static void init(Context context, String appId, String appSecret) {
    }
}
