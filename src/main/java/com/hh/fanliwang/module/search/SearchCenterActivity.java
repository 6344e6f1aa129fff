/*
 * Drives the search screen, which has a text box with live suggestions, a saved history of past
 * keywords and a list of hot keywords from the server. init() wires the adapters and listeners,
 * requestData() asks the presenter for hot keywords, and the presenter answers through
 * hotKeywordResult, showSearchTipsREsult, showError and showNetworkErrorView. The keyboard search
 * key, the search button and a suggestion tap each record the keyword with updataHistory and then
 * open SearchResultActivity. History is stored as a JSON array of HotWordsBean in SPUtils under
 * "search_keyword_history". updataHistory, showHistory and clear all share that key, and an
 * EventBus SEARCH_KEYWORD event reloads it.
 */
package com.hh.fanliwang.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.adapter.KeywordAdapter;
import com.hh.fanliwang.module.adapter.SearchTipsAdapter;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.HotWordsBean;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索中心
 */
public class SearchCenterActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View {

    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @Override
    protected boolean useEventBus() {
        return true;
    }
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rlayout_input)
    LinearLayout rlayout_input;
    @BindView(R.id.list_input_keyword)
    RecyclerView list_input_keyword;
    @BindView(R.id.list_recommend)
    RecyclerView list_recommend;
    @BindView(R.id.title_bar)
    FrameLayout title_bar;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.iv_delete_keyword)
    ImageView iv_delete_keyword;
    @BindView(R.id.list_search_tips)
    RecyclerView mRvSearchTips;
    @BindView(R.id.layout_network_error)
    LinearLayout mNetworkErrorLayout;

    private SearchTipsAdapter mSearchTipsAdapter;
    /**
     * Assigned in showHistory, which init reaches through initUserInput, so updataHistory and
     * clear rely on init having run first.
     */
    private SPUtils inputSP;
    private KeywordAdapter inputAdapter;
    private KeywordAdapter recommendAdapter;
    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_center;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * The answer arrives in hotKeywordResult, or through showError and showNetworkErrorView on
     * failure.
     */
    @Override
    public void requestData() {
        mPresenter.getHotKeyword();
    }

    @Override
    protected void init() {
        // Pushes the title bar down by the status bar height so its contents are not drawn under
        // the status bar.
        title_bar.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        // gson must exist before initUserInput, because showHistory parses the saved history with
        // it.
        gson = new Gson();
        initUserInput();
        initRecommend();
        mRvSearchTips.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled only by showSearchTipsREsult.
        mSearchTipsAdapter = new SearchTipsAdapter(null);
        mRvSearchTips.setAdapter(mSearchTipsAdapter);
        //搜索框的键盘搜索键点击回调
        et_search.setOnEditorActionListener((v, actionId, event) -> {   //判断是否是搜索键
            // requestNewPageIdMd runs on every search-key press, even with empty text, because it
            // comes before the emptiness check.
            String trim = et_search.getText().toString().trim();
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                requestNewPageIdMd(FlagBean.MD_SEARCH_PAGE, "0", FlagBean.MD_SLOT_SEARCH_PAGE, "0", FlagBean.MD_TYPE_2);
            }
            boolean isEdit = false;
            // Returning true only when a search actually ran leaves other IME actions and empty
            // searches to the editor's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH&&!TextUtils.isEmpty(trim)) {
                //搜索功能
                rlayout_input.setVisibility(View.VISIBLE);
                HotWordsBean wordsBean = new HotWordsBean(trim);
                updataHistory(wordsBean);
                isEdit = true;
                //隐藏键盘
                KeyboardUtils.hideSoftInput(et_search);
                //跳转到搜索结果页面
                skipSearchResult(trim);
            }else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ToastUtils.showShort("请输入搜索内容");

            }
            return isEdit;
        });
        //输入内容变化时更新删除按钮和搜索提示
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only text hides the delete button, but searchTips receives the
                // untrimmed text and hides the tips only for a truly empty string.
                iv_delete_keyword.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
                searchTips(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_clear.setOnClickListener(v -> {
            clear();
        });
        // Suggestion items are plain Strings, and the tapped word goes to history and the results
        // page without being written into et_search.
        mSearchTipsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String wordStr = (String) adapter.getItem(position);
                HotWordsBean KeywordBean = new HotWordsBean(wordStr);
                updataHistory(KeywordBean);
                KeyboardUtils.hideSoftInput(et_search);
                skipSearchResult(wordStr);
            }
        });
    }

    /**
     * Empty input hides the tips list and sends no request. Otherwise the trimmed key goes to the
     * adapter through setMarkStr and to the presenter, whose reply lands in showSearchTipsREsult.
     */
    private void searchTips(String searchKey) {
        if (StringUtils.isEmpty(searchKey)) {
            mRvSearchTips.setVisibility(View.GONE);
            return;
        }
        mSearchTipsAdapter.setMarkStr(searchKey.trim());
        mPresenter.getSearchTipsData(searchKey.trim());
    }

    /**
     * 跳转到搜索结果页面
     * @param keyWord
     */
    private void skipSearchResult(String keyWord) {
        // The search term travels to SearchResultActivity under the "keyword" key.
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyWord);
        startActivity(SearchResultActivity.class, bundle);
    }

    /**
     * Adds the keyword to the front of the stored history and keeps at most six entries. For
     * example, the stored list [a,b,c,d,e,f] plus a new g becomes [g,a,b,c,d,e]. A name that is
     * already present leaves the order unchanged and writes nothing, and an empty store yields a
     * one-item list.
     */
    private void updataHistory(HotWordsBean wordsBean) {
        List<HotWordsBean> data = new ArrayList<>();
        boolean isUpdata = false;
        String history = inputSP.getString("search_keyword_history");
        if(TextUtils.isEmpty(history)) {
            data = new ArrayList<>();
            data.add(wordsBean);
            isUpdata = true;
        } else {
            data = gson.fromJson(history, new TypeToken<ArrayList<HotWordsBean>>(){}.getType());
            if(!isExist(data, wordsBean)) {
                if(data.size() == 6) {
                    data.remove(data.size() - 1);
                }
                data.add(0, wordsBean);
                isUpdata = true;
            }
        }
        // Storage and the adapter are updated only when the list changed.
        if(isUpdata) {
            rlayout_input.setVisibility(View.VISIBLE);
            inputSP.put("search_keyword_history", gson.toJson(data));
            inputAdapter.setNewData(data);
        }
    }

    /**
     * 热门关键词返回结果
     * @param wordsBeans
     */
    @Override
    public void hotKeywordResult(List<HotWordsBean> wordsBeans) {
        // A successful load also undoes any earlier network-error view.
        layout_content.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        recommendAdapter.setNewData(wordsBeans);
    }

    @Override
    public void showSearchTipsREsult(List<String> list) {
        // A null or empty reply leaves the current suggestions and their visibility as they were.
        if (list == null || list.isEmpty()) {
            return;
        }
        mRvSearchTips.setVisibility(View.VISIBLE);
        mSearchTipsAdapter.setNewData(list);
    }


    /**
     * The binding class routes these five views here. Back, guide and refresh act only when
     * Utils.isFastClick returns true.
     */
    @OnClick({R.id.iv_back, R.id.tv_guide, R.id.tv_search, R.id.iv_delete_keyword, R.id.refresh_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (Utils.isFastClick()) {
                    onBackPressed();
                }
                break;
            case R.id.tv_search:
                // Follows the same steps as the keyboard search key in init.
                requestNewPageIdMd(FlagBean.MD_SEARCH_PAGE, "0", FlagBean.MD_SLOT_SEARCH_PAGE, "0", FlagBean.MD_TYPE_2);
                String trim = et_search.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    rlayout_input.setVisibility(View.VISIBLE);
                    HotWordsBean wordsBean = new HotWordsBean(trim);
                    //更新数据
                    updataHistory(wordsBean);
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(et_search);
                    //跳转到搜索结果界面
                    skipSearchResult(trim);
                }else {
                    ToastUtils.showShort("请输入搜索内容");

                }
                break;
            case R.id.iv_delete_keyword:
                // Clearing the text fires onTextChanged, which hides the delete button and the
                // tips list.
                et_search.getText().clear();
                break;
            case R.id.tv_guide:
                if (Utils.isFastClick()) {
                    Skip.skipGuideWeb(this);
                }
                break;
            // Retries the hot-keyword request, and a successful reply swaps the content back in
            // through hotKeywordResult.
            case R.id.refresh_layout:
                if (Utils.isFastClick()) {
                    mPresenter.getHotKeyword();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only the stored key is removed, and inputAdapter keeps its items in memory. The next
     * updataHistory starts again from a one-item list.
     */
    private void clear() {
        inputSP.remove("search_keyword_history");
        rlayout_input.setVisibility(View.GONE);
    }

    /**
     * 用户输入
     */
    private void initUserInput() {
        // Row direction with wrapping lets keyword chips flow onto several lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        list_input_keyword.setLayoutManager(layoutManager);
        inputAdapter = new KeywordAdapter(null);
        list_input_keyword.setAdapter(inputAdapter);
        showHistory();
        // Tapping a history item searches by its name and does not reorder the history.
        inputAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotWordsBean hotWordsBean = (HotWordsBean) adapter.getItem(position);
            skipSearchResult(hotWordsBean.getName());
        });
    }

    /**
     * Also sets inputSP to the default SPUtils instance. When nothing is stored, the adapter and
     * section visibility are left untouched.
     */
    private void showHistory() {
        inputSP = SPUtils.getInstance();
        String history = inputSP.getString("search_keyword_history");
        if(!TextUtils.isEmpty(history)) {
            rlayout_input.setVisibility(View.VISIBLE);
            List<HotWordsBean> data = gson.fromJson(history, new TypeToken<ArrayList<HotWordsBean>>(){}.getType());
            inputAdapter.setNewData(data);
        }
    }

    /**
     * Delivered on the main thread, so showHistory can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshInputKeywordEvent(MessageEvent messageEvent) {
        // Only SEARCH_KEYWORD reloads history from storage; any other code is ignored.
        if(messageEvent.getCode() == MessageEvent.SEARCH_KEYWORD) {
            showHistory();
        }
    }

    /**
     * 推荐
     */
    private void initRecommend() {
        // Uses the same wrapping row layout as the history list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        list_recommend.setLayoutManager(layoutManager);
        recommendAdapter = new KeywordAdapter(null);
        list_recommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotWordsBean hotWordsBean = (HotWordsBean) adapter.getItem(position);
            skipHotResult(hotWordsBean);
        });
    }
    /**
     * Branches on the item's type. Type 0 searches by hotValue rather than name, type 1 parses
     * hotValue as a long item id and opens commodity detail with 2, and types 2 and 3 open
     * hotValue in a web page. Any other type does nothing, and a non-numeric hotValue for type 1
     * makes Long.valueOf throw NumberFormatException.
     */
    private void skipHotResult(HotWordsBean hotWordsBean) {
        switch (hotWordsBean.getType()) {
            case 0:
                skipSearchResult(hotWordsBean.getHotValue());
                break;
            case 1:
                CommodityListBean commodityListBean = new CommodityListBean();
                commodityListBean.setNumIid(Long.valueOf(hotWordsBean.getHotValue()));
                Skip.skipCommodityDetail(this, commodityListBean, 2);
                break;
            case 2:
            case 3:
                Skip.skipBannerWeb(this, hotWordsBean.getHotValue());
                break;
        }
    }
    /**
     * Compares names exactly and case-sensitively, so "Phone" and "phone" count as different, and
     * it stops at the first match.
     */
    private boolean isExist(List<HotWordsBean> list, HotWordsBean wordsBean) {
        boolean flag = false;
        for (HotWordsBean hotWordsBean : list) {
            if(hotWordsBean.getName().equals(wordsBean.getName())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void showError(String error, boolean isNetworkError) {
        ToastUtils.showShort(error);
    }

    @Override
    public void showNetworkErrorView() {
        layout_content.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }
}
