/*
 * Hosts five tab pages in a ViewPager with a bottom navigation bar and keeps the two in step in
 * both directions. Picking a tab moves the pager, and swiping re-selects the tab, which re-enters
 * the navigation listener and swaps in the highlighted icon. The TabFragment enum maps menu ids to
 * fragment classes and caches one fragment per tab; onDestroy clears that cache. Two seconds after
 * each resume, searchDialog reads the clipboard, extracts a bracketed title with getTitle, and
 * offers to search for it in a popup.
 */
package com.hh.fanliwang;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.fanliwang.fragment.Fragment1;
import com.hh.fanliwang.fragment.Fragment2;
import com.hh.fanliwang.fragment.Fragment3;
import com.hh.fanliwang.fragment.Fragment4;
import com.hh.fanliwang.fragment.UserFragment_new;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.view.CommonPopupWindow;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigationView;
    /**
     * Time of the last back press that showed the exit toast; zero means none yet, so the first
     * press always only shows the toast.
     */
    private long mExitTime = 0;
    /**
     * Kept across resumes so a popup that is already showing is not stacked again.
     */
    private CommonPopupWindow commonPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);
        ButterKnife.bind(this);
        // A null tint list keeps the icons' own colours, which the selected and gray variants
        // below depend on.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                resetToDefaultIcon();
                switch (item.getItemId()) {
                    case R.id.tab_one:
                        item.setIcon(R.mipmap.home_yellow);
                        break;
                    case R.id.tab_two:
                        item.setIcon(R.mipmap.zq_yellow);
                        break;
                    case R.id.tab_three:
                        item.setIcon(R.mipmap.yuan_yellow);
                        break;
                    case R.id.tab_four:
                        item.setIcon(R.mipmap.cgf_yellow);
                        break;
                    case R.id.tab_five:
                        item.setIcon(R.mipmap.wd_yellow);
                        break;
                }

                // An id not found in TabFragment would fall back to the second page, because from
                // returns styles in that case.
                viewPager.setCurrentItem(TabFragment.from(item.getItemId()).ordinal());
                return true;
            }
        });
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        viewPager = findViewById(R.id.viewpager);
        // A limit equal to the tab count keeps all five pages alive, so switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(TabFragment.values().length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TabFragment.values().length;
            }

            @Override
            public Fragment getItem(int position) {
                return TabFragment.values()[position].fragment();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab re-enters onNavigationItemSelected, which updates the icons;
                // moving the pager to the page it already shows causes no further page change.
                bottomNavigationView.setSelectedItemId(TabFragment.values()[position].menuId);
            }
        });
        //监听重复点击事件
        bottomNavigationView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                Logger.e(item.getTitle() + "重复选中");
            }
        });
    }

    /**
     * 重置
     */
    private void resetToDefaultIcon() {
        bottomNavigationView.getMenu().findItem(R.id.tab_one).setIcon(R.mipmap.home_gray);
        bottomNavigationView.getMenu().findItem(R.id.tab_two).setIcon(R.mipmap.zp_gray);
        bottomNavigationView.getMenu().findItem(R.id.tab_three).setIcon(R.mipmap.yuan_gray);
        bottomNavigationView.getMenu().findItem(R.id.tab_four).setIcon(R.mipmap.cgf_gray);
        bottomNavigationView.getMenu().findItem(R.id.tab_five).setIcon(R.mipmap.wd_gray);
    }

    /**
     * Left empty so back is handled only by onKeyDown below, through the double-press exit.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts, so holding back does not count as a second
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TabFragment.onDestroy();
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
    }

    public void exit() {
        // Example: a press at 10,000 ms shows the toast; a second press at 11,500 ms is 1,500 ms
        // later, which is within 2,000, so all activities finish; a press at 12,500 ms would show
        // the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出App", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            AppManager.finishAllActivity();
        }
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void loadData() {

    }

    /**
     * Enum constants live as long as the process, so the fragment cache outlives this activity
     * unless onDestroy clears it.
     */
    private enum TabFragment {
        practice(R.id.tab_one, Fragment1.class),
        styles(R.id.tab_two, Fragment2.class),
        using(R.id.tab_three, Fragment3.class),
        using2(R.id.tab_four, Fragment4.class),
        using3(R.id.tab_five, UserFragment_new.class);
        private final int menuId;
        private final Class<? extends Fragment> clazz;
        private Fragment fragment;

        TabFragment(@IdRes int itemId, Class<? extends Fragment> clazz) {
            this.menuId = itemId;
            this.clazz = clazz;
        }

        @NonNull
        public Fragment fragment() {
            // Created on first request by reflection; if instantiation fails, a blank Fragment is
            // cached in its place, so the pager still gets a page.
            if (fragment == null) {
                try {
                    fragment = clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment = new Fragment();
                }
            }
            return fragment;
        }

        public static TabFragment from(int itemId) {
            for (TabFragment tabFragment : values()) {
                if (tabFragment.menuId == itemId) {
                    return tabFragment;
                }
            }
            return styles;
        }

        /**
         * Drops the cached fragments so a new MainActivity builds fresh ones instead of reusing
         * fragments tied to the destroyed one.
         */
        public static void onDestroy() {
            for (TabFragment tabFragment : values()) {
                tabFragment.fragment = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() { //复制弹窗
        super.onResume();
        Handler handler = new Handler();
        // The 2000 ms delay runs after every resume, including a return from SearchActivity; the
        // clipboard clearing in the popup prevents the same text from being offered again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    searchDialog();
                } catch (UnknownError unknownError) {
                    unknownError.getMessage();
                }
            }
        }, 2000);
    }

    private void searchDialog() {
        final ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 获取剪贴板的剪贴数据集
        ClipData clipData = cm.getPrimaryClip();
        // Returns when the clipboard is empty, or when its first item holds no text.
        if (clipData == null) return;
        // 从数据集中获取（粘贴）第一条文本数据
        final ClipData.Item copyItem = clipData.getItemAt(0);
        if (copyItem.getText() == null) {
            return;
        }
        try {
            final String contentStr = getTitle(copyItem.getText().toString());
            // Skips an empty title or one that Utils.isLetterDigit accepts.
            if (contentStr.equals("") || Utils.isLetterDigit(contentStr)) {
                return;
            }
            if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
                return;
            }
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽度和高度
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.4f)               //变暗背景
                    .setView(R.layout.search_dialog)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            TextView textView = (TextView) view.findViewById(R.id.content);
                            textView.setText(contentStr);
                            TextView cancel = (TextView) view.findViewById(R.id.cancel);
                            TextView search = (TextView) view.findViewById(R.id.search);

                            // Both buttons replace the clipboard with empty text, so the next
                            // resume finds nothing to offer.
                            cancel.setOnClickListener(v -> {
                                commonPopupWindow.dismiss();
                                cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                            });
                            search.setOnClickListener(v -> {
                                commonPopupWindow.dismiss();
                                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                                intent.putExtra("searchData", contentStr);
                                startActivity(intent);
                                cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                            });
                        }
                    }).create();
            // Shows the popup only while this activity is in the foreground, because the delayed
            // call can fire after the user has moved on.
            if (commonPopupWindow != null && !commonPopupWindow.isShowing() && Utils.isForeground(this, "MainActivity")) {
                commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } catch (StringIndexOutOfBoundsException | NullPointerException | WindowManager.BadTokenException e) {
        }
    }

    /**
     * Returns an empty string for null or blank input; otherwise it removes whitespace and the
     * listed ASCII and full-width punctuation, e.g. "a-b，c" gives "abc".
     */
    public static String replaceSpecStr(String str) {
        String repl = "";
        if (str != null && !"".equals(str.trim())) {
            Pattern p = Pattern.compile("[\\s~·`!！@#￥$%^……&*（()）\\-——\\-_=+【\\[\\]】｛{}｝\\|、\\\\；;：:‘'“”\"，,《<。.》>、/？?]");
            Matcher m = p.matcher(str);
            repl = m.replaceAll("");
        }
        return repl;
    }

    public static String getTitle(String str) {
        // The start mark is the last 【, or the last { if there is no 【; the end mark is the first
        // 】, or the first } if there is no 】, so the two kinds of bracket can mix.
        int start = str.lastIndexOf(str.lastIndexOf("【") == -1 ? "{" : "【");
        int end = str.indexOf(str.indexOf("】") == -1 ? "}" : "】");
        // If either mark is missing, the text is returned whole; if the end comes before the
        // start, substring throws StringIndexOutOfBoundsException, which searchDialog catches.
        if (start != -1 && end != -1) {
            str = str.substring(start + 1, end);
        }
        return str;
    }

    public static void main(String[] args) {
        // Trace: 【 is found at 0 and 】 at 3, so substring(1, 3) prints 中文 and the braces are never
        // looked at.
        System.out.print(getTitle("【中文】{打底裤}"));
    }
}
