// Stand-in page of the novel reader SDK (iwangzha.com.novel, not served): shows the shelf that
// NovelAllFragment shows, for the user NovelManager.init was given.
package iwangzha.com.novel;

import android.app.Activity;
import android.os.Bundle;

import iwangzha.com.novel.manager.NovelTxcCallback;

public class NovelActivity extends Activity {
    public static NovelTxcCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NovelAllFragment.shelf(this, getIntent().getStringExtra("userId"), callback));
    }
}
