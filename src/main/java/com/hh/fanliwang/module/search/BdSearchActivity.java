/*
 * Search screen with a two-column grid of hot words, a search box and a progress view.
 * `requestData` asks the presenter for the config and the hot words; the answers come back through
 * `getBdConfigData` and `getBdHotData`. A search starts either from the button, which first asks
 * the server for a URL, or from a grid tap, which already has one. Both paths end in
 * `skipSearchResult`, which opens `BdSearchResultActivity` with the URL, the word and the
 * `readTime` taken from the last config. A `REFRESH_BD_DATA` event reloads the config and switches
 * the progress view to update mode.
 */
package com.hh.fanliwang.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.BdSearchAdapter;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;
import com.hh.fanliwang.network.entity.SearchBean;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.BdSearchTimeView;
import com.hh.fanliwang.widget.GridItemBdDecoration;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class BdSearchActivity extends BaseMvpActivity<BdSearchPresenter> implements BdSearchContract.View {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.title_bar)
    FrameLayout title_bar;
    @BindView(R.id.rv_search)
    RecyclerView mRecyclerView;
    @BindView(R.id.bg_search_view)
    BdSearchTimeView mBdSearchTimeView;
    @BindView(R.id.tv_times)
    TextView mTvTimes;
    @BindView(R.id.tv_rule)
    TextView mTvRule;

    private BdSearchAdapter mAdapter;
    /**
     * Comes from the "hot_word" extra. When it is non-blank it becomes the input hint, and
     * hot-word results then leave the hint alone.
     */
    private String hotWord;
    /**
     * Holds the text of the last button search, so it can be paired with the URL when `getBdUrl`
     * answers later.
     */
    private String searchWord;
    /**
     * Copied from the latest config; stays 0 until a config arrives and is sent on as "read_time".
     */
    private int readTime;
    /**
     * Set once REFRESH_BD_DATA arrives; after that, config results go to updataData instead of
     * setData.
     */
    private boolean isUpada;

    @Override
    protected BdSearchPresenter createPresenter() {
        return new BdSearchPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        // Without extras `hotWord` stays null, which the blank checks treat as no hot word.
        if (intent.getExtras() != null) {
            hotWord = (String) intent.getExtras().get("hot_word");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_bd;
    }

    @Override
    protected void init() {
        requestNewMd(FlagBean.MD_BD_SEARCH, 0, 0, 0L, FlagBean.MD_TYPE_1);
        // Top padding equal to the status bar height pushes the title bar's content below the
        // status bar.
        title_bar.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        if (!StringUtils.isTrimEmpty(hotWord)) {
            et_search.setHint(hotWord);
        }
        mAdapter = new BdSearchAdapter(R.layout.adapter_bg_search);
        mRecyclerView.setLayoutManager(new GridLayoutManager(BdSearchActivity.this, 2));
        mRecyclerView.addItemDecoration(new GridItemBdDecoration(SizeUtils.dp2px(1)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tap is acted on only when `isFastClick()` returns true.
            if (Utils.isFastClick()) {
                requestNewMd(FlagBean.MD_BD_SEARCH, 0, FlagBean.MD_SLOT_SEARCH_BD_HOT, 0L, FlagBean.MD_TYPE_2);
                // A grid item already carries its own url and word, so no URL request is made for
                // it.
                SearchBean data = (SearchBean) adapter.getData().get(position);
                skipSearchResult(data.url, data.word);
            }
        });

    }

    @Override
    public void requestData() {
        mPresenter.getBdConfigData(this);
        mPresenter.getHotKeyword();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // On REFRESH_BD_DATA, reloads config in update mode.
        if (event.getCode() == MessageEvent.REFRESH_BD_DATA) {
            // Set before the request so that this and every later config result use `updataData`;
            // nothing resets it.
            isUpada = true;
            mPresenter.getBdConfigData(this);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.btn_search, R.id.iv_back, R.id.btn_refresh})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_search) {
            // This call runs on every press, even when the input turns out to be empty.
            requestNewMd(FlagBean.MD_BD_SEARCH, 0, FlagBean.MD_SLOT_SEARCH_BOX, 0L, FlagBean.MD_TYPE_2);
            String inputText = getInputText();
            // Empty means both the typed text and the hint are blank after trimming; that case
            // only shows a toast.
            if (!TextUtils.isEmpty(inputText)) {
                searchWord = inputText;
                if (Utils.isFastClick()) {
                    // If the fast-click check fails or no user is logged in, nothing happens and
                    // no dialog appears. Otherwise the `WaitDialog` shown here is dismissed by the
                    // presenter on both success and failure.
                    if (UserSession.isLogin()) {
                        WaitDialog.show(BdSearchActivity.this, "正在加载中");
                        mPresenter.getBdUrl(inputText);
                    }
                }
            } else {
                ToastUtils.showShort("请输入搜索内容");
            }

        } else if (viewId == R.id.iv_back) {
            if (Utils.isFastClick())
                onBackPressed();
        } else if (viewId == R.id.btn_refresh) {
            // Reloading the hot words needs a logged-in user; otherwise the press does nothing.
            if (UserSession.isLogin())
                mPresenter.getHotKeyword();
        }
    }

    @NotNull
    private String getInputText() {
        CharSequence text = et_search.getText();
        String typedText = "";
        if (text != null) {
            typedText = text.toString().trim();
        }
        CharSequence hint = et_search.getHint();
        String hintText = "";
        if (hint != null) {
            hintText = hint.toString().trim();
        }
        if (!StringUtils.isTrimEmpty(typedText)) {
            return typedText;
        }
        return hintText;
    }

    @Override
    public void showError(String msg, boolean isNetworkError) {

    }

    @Override
    public void showNetworkErrorView() {

    }

    @Override
    public void getBdHotData(List<SearchBean> data) {
        // A null or empty list hides the grid. Otherwise the first item's word becomes the hint,
        // but only if no hot word came with the intent.
        if (data != null && data.size() > 0) {
            if (StringUtils.isTrimEmpty(hotWord)) {
                et_search.setHint(data.get(0).word);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(data);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBdUrl(String url) {
        // The URL is paired with `searchWord` as it was when the button was pressed.
        skipSearchResult(url, searchWord);
    }

    private void skipSearchResult(String url, String word) {
        Bundle bundle = new Bundle();
        bundle.putString("search_url", url);
        bundle.putBoolean("isShow", true);
        bundle.putString("search_word", word);
        bundle.putInt("read_time", readTime);
        startActivity(BdSearchResultActivity.class, bundle);
    }

    @Override
    public void getBdConfigData(BdSearchConfigBean data) {
        if (data != null) {
            // The finish count is shown in red through an HTML font tag.
            mTvTimes.setText(Html.fromHtml("已完成有效搜索<font color='#FF3F35'>" + data.finishCount + "</font>次"));
            mTvRule.setText(Html.fromHtml("完成<font color='#FF3F35'>1</font>次有效搜索获得<font color='#FF3F35'>" + data.readGold + "</font>金币,达到特定次数额外获得以上奖励,搜索次数多多,奖励多多;"));
            // The first config load goes to `setData`; once the refresh event has set `isUpada`,
            // loads go to `updataData`.
            if (isUpada)
                mBdSearchTimeView.updataData(data.readConfigRsps, data.finishCount, data.readLimit);
            else
                mBdSearchTimeView.setData(data.readConfigRsps, data.finishCount, data.readLimit);
            // Later searches send this value; a null config keeps the previous values.
            readTime = data.readTime;
        }
    }
}
