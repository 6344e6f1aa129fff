// Stand-in for the novel reader SDK's NovelAllFragment (iwangzha.com.novel, a vendor SDK that is not
// served). The reader is a service that is not rebuilt: the page is a plain view built in code
// showing an empty shelf, and, while no user is signed in, a button whose tap reaches the app's
// goLogin callback; for a signed-in user, a placeholder chapter whose reading the reader reports
// to the app (onSuccess with the coins it pays).
package iwangzha.com.novel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import iwangzha.com.novel.manager.NovelTxcCallback;

public class NovelAllFragment extends Fragment {
    /** The coins the reader pays for its placeholder chapter. */
    private static final String CHAPTER_COINS = "10";
    private NovelTxcCallback callback;
    private FrameLayout root;

    public static NovelAllFragment newInstance(String userId) {
        NovelAllFragment fragment = new NovelAllFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setNovelTxcCallback(NovelTxcCallback callback) {
        this.callback = callback;
    }

    public void setUserId(String userId) {
        getArguments().putString("userId", userId);
        if (root != null) {
            root.removeAllViews();
            root.addView(shelf(root.getContext(), userId, callback));
        }
    }

    public boolean canGoBack() {
        return false;
    }

    public void goBack() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        root.addView(shelf(inflater.getContext(), getArguments().getString("userId"), callback));
        return root;
    }

    static View shelf(Context context, String userId, NovelTxcCallback callback) {
        LinearLayout shelf = new LinearLayout(context);
        shelf.setOrientation(LinearLayout.VERTICAL);
        shelf.setGravity(Gravity.CENTER);
        TextView empty = new TextView(context);
        empty.setText("书架空空，暂无书籍");
        shelf.addView(empty);
        if (TextUtils.isEmpty(userId) && callback != null) {
            Button login = new Button(context);
            login.setText("登录");
            login.setOnClickListener(v -> callback.goLogin());
            shelf.addView(login);
        } else if (callback != null) {
            Button read = new Button(context);
            read.setText("阅读推荐章节");
            read.setOnClickListener(v -> callback.onSuccess(activityOf(context), CHAPTER_COINS));
            shelf.addView(read);
        }
        return shelf;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
