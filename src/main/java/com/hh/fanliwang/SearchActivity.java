/*
 * Runs a product search screen: a search box with saved-history and hot-word tags, and a
 * two-column result grid with sort radio buttons, a coupon switch and load-more paging. Each way
 * of searching resets pageIndex to 1 and calls requestData with queryStr. These are a typed
 * submit, a hot or history tag, a sort or switch change, a user-change event, or a "searchData"
 * intent extra. requestData swaps the history panel for the result panel and posts the query
 * through WebServer. setData then takes the parsed list, advances pageIndex and turns load-more on
 * or off, so onLoadmore can ask for the next page with the same query and filters. History words
 * are kept in a HistoryBeanDao table of at most ten rows, and back press returns from results to
 * history before leaving.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.adapter.SearchDataAdapter;
import com.hh.fanliwang.adapter.SearchTagAdapter;
import com.hh.fanliwang.bean.HistoryBean;
import com.hh.fanliwang.bean.HistoryBeanDao;
import com.hh.fanliwang.bean.HotWordBean;
import com.hh.fanliwang.bean.SearchDataBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.JsonFormat;
import com.hh.fanliwang.utils.StatusBarUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CommonPopupWindow;
import com.hh.fanliwang.view.mDividerItemGridDecoration;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements OnLoadmoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchview)
    SearchView searchView;
    @BindView(R.id.hot_flowLayout)
    TagFlowLayout hotFlows;
    @BindView(R.id.his_flowLayout)
    TagFlowLayout hisFlows;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_history)
    LinearLayout historyLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.radio4)
    RadioButton radioButton;
    @BindView(R.id.radio1)
    RadioButton radioButton1;
    @BindView(R.id.radio2)
    RadioButton radioButton2;
    @BindView(R.id.radio3)
    RadioButton radioButton3;
    @BindView(R.id.s_v)
    Switch sV;
    @BindView(R.id.push_to_guide)
    LinearLayout pushToGuide;
    /**
     * Used both as the "size" request parameter and as the threshold in setData: a page shorter
     * than this is treated as the last one.
     */
    private int pageSize = 10;
    /**
     * Next page to request. Every new search sets it to 1 first, and setData increments it after
     * each response, so load-more asks for the following page.
     */
    private int pageIndex = 1;
    /**
     * Last query sent, reused by sort changes, the coupon switch, load-more and user-change
     * events.
     */
    private String queryStr = "";
    /**
     * Sent as the "filtrate" parameter; set to "0" to "4" by the radio listener and back to "0" by
     * back press and searchNoFiltrate.
     */
    private String filtrate = "0";
    private String searchStr;
    HistoryBeanDao historyBeanDao;
    private CommonPopupWindow commonPopupWindow;
    private SearchTagAdapter hotadapter;
    private BaseQuickAdapter baseQuickAdapter;
    private WebServer webServer;
    /**
     * Raw hot-word list from the server; tag clicks read its items as HotWordBean.InfoBean by
     * position.
     */
    private ArrayList hotwords;

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so onEvent only receives UserChangeEvent
        // while the activity exists.
        EventBus.getDefault().register(this);
        webServer = new WebServer(this);
        //设置沉浸式状态栏
        StatusBarUtil.setStatusBarTranslucent(this, true);
        initToolBar();
        //使用gridLayoutManager
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new mDividerItemGridDecoration(this, 2, 0));
        baseQuickAdapter = new SearchDataAdapter(R.layout.item_grid_pro_new);
        recyclerView.setAdapter(baseQuickAdapter);
        historyBeanDao = MyApplication.getDaoInstant().getHistoryBeanDao();
        smartRefreshLayout.setOnLoadmoreListener(this);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        hotFlows.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //点击热词的监听 应该跳转到搜索结果
                if (hotwords != null && hotwords.size() > 0) {
                    hideSoftKeyboard(SearchActivity.this);
                    // The tag position indexes the same list that was handed to SearchTagAdapter,
                    // so the clicked tag maps to this item.
                    HotWordBean.InfoBean infoBean = (HotWordBean.InfoBean) hotwords.get(position);
                    queryStr = infoBean.getTitle();
                    pageIndex = 1;
                    requestData(true, queryStr);
                    searchView.setQuery(queryStr, false);
                }
                return false;
            }
        });
        getData();
        //商品详情
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchDataBean.InfoBean.ResultListBean.MapDataBean mapBean = (SearchDataBean.InfoBean.ResultListBean.MapDataBean) adapter.getItem(position);
                Intent intent = new Intent(SearchActivity.this, ProDetailActivity.class);
                //商品智能检索 也没有券id
                intent.putExtra("proId", mapBean.getNum_iid());
                intent.putExtra("info", mapBean.getCoupon_share_url());
                intent.putExtra("coupon_id", "");
                // The stored rate is divided by 100 before being passed on, e.g. "15.5" becomes
                // 0.155; Float.parseFloat throws if the string is null or not numeric.
                intent.putExtra("rate", Float.parseFloat(mapBean.getCommission_rate()) / 100);
                startActivity(intent);
            }
        });
        radioButton.setOnClickListener(listener);
        radioButton1.setOnClickListener(listener);
        radioButton2.setOnClickListener(listener);
        radioButton3.setOnClickListener(listener);
        sV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets coupon to "1" when the switch is on and "0" when it is off, then reruns the
                // current query from the first page.
                sV.setChecked(isChecked);
                coupon = isChecked ? "1" : "0";
                collect();
            }
        });
    }

    /**
     * Restarts the current query from page 1 so a changed sort or coupon filter replaces the grid
     * instead of appending to it.
     */
    private void collect() {
        pageIndex = 1;
        requestData(true, queryStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化toolbar的方法
     */
    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        SearchView searchView = findViewById(R.id.searchview);
        searchView.setIconified(false);//输入框是否是以按钮形式显示，true是按钮，false常显形式
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(false);//方框
        searchView.setSubmitButtonEnabled(false);
        SearchView.SearchAutoComplete sourceText = searchView.findViewById(R.id.search_src_text);
        sourceText.setTextSize(11);
        sourceText.setHintTextColor(getResources().getColor(android.R.color.tertiary_text_dark));
        sourceText.setTextColor(getResources().getColor(android.R.color.tertiary_text_dark));
        // When opened with a "searchData" extra, the screen goes straight to results for it;
        // otherwise it starts on the history panel.
        searchStr = getIntent().getStringExtra("searchData");
        if (searchStr != null) {
            searchView.setQuery(searchStr, false);
            pageIndex = 1;
            queryStr = searchStr;
            requestData(true, queryStr);
        } else {
            searchLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //搜索结果 显示条目
                HistoryBean historyBean = historyBeanDao.queryBuilder().where(HistoryBeanDao.Properties.Word.eq(query.trim())).unique();
                if (historyBean == null) {
                    //去重成功,保存记录 保存10条
                    List<HistoryBean> historyBeans = historyBeanDao.loadAll();
                    // With ten or more rows stored, one row (the first returned by an unordered
                    // list query) is removed before inserting, keeping the table at about ten
                    // entries.
                    if (historyBeans.size() >= 10) {
                        //删除第一条
                        List<HistoryBean> historyBeanDelete = historyBeanDao.queryBuilder().list();
                        historyBeanDao.delete(historyBeanDelete.get(0));
                    }
                    historyBeanDao.insert(new HistoryBean(null, query.trim()));
                }
                //重新加载历史标签
                initHistoryTag();
                pageIndex = 1;
                // The untrimmed query is sent to the server, while the trimmed form is what was
                // saved to history.
                queryStr = query;
                requestData(true, queryStr);
                // Returning false lets SearchView run its default submit handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


    /**
     * Sent as "has_coupon"; starts at "1", and the switch sets it to "1" or "0".
     */
    private String coupon = "1";
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any button other than radio4 clears the high-to-low toggle and resets its arrow
            // icon, so the next radio4 tap starts again at filtrate "4".
            if (v.getId() != R.id.radio4) {
                hightolow = false;
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.radio_normal), null);
            }
            switch (v.getId()) {
                case R.id.radio1:
                    filtrate = "0";
                    break;
                case R.id.radio2:
                    filtrate = "1";
                    break;
                case R.id.radio3:
                    filtrate = "2";
                    break;
                // radio4 alternates on each tap. The first tap shows the down arrow and sends "4",
                // the second shows the up arrow and sends "3", and the third sends "4" again.
                case R.id.radio4:
                    if (!hightolow) {
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.radio_down), null);
                        hightolow = true;
                        filtrate = "4";
                    } else {
                        filtrate = "3";
                        hightolow = false;
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.radio_up), null);
                    }
                    break;
                case R.id.radio5:
                    filtrate = "4";
                    break;
            }
            Logger.e("从高到低" + hightolow);
            collect();
        }
    };

    /**
     * Tracks which direction radio4 is currently in; read and flipped only by the radio listener.
     */
    boolean hightolow = false;

    /**
     * Resets to the first radio button, filtrate "0" and the coupon switch on, then reloads page 1
     * of the current query.
     */
    public void searchNoFiltrate() {
        radioButton1.setChecked(true);
        filtrate = "0";
        sV.setChecked(true);
        pageIndex = 1;
        requestData(true, queryStr);
    }

    /**
     * isRefresh true replaces the grid with the response; false appends it as the next page.
     * Visibility is switched before the call so results show even while the request is pending.
     */
    private void requestData(boolean isRefresh, String query) {
        searchLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
        //搜索结果页的请求
        HashMap<String, String> params = new HashMap<>();
        // The user id is added only when a user is logged in; anonymous searches omit "uid".
        if (MyApplication.getApp().getUserBean() != null) {
            params.put("uid", "" + MyApplication.getApp().getUserBean().getId());
        }
        params.put("search", query);
        params.put("page", "" + pageIndex);
        params.put("size", "" + pageSize);
        params.put("has_coupon", coupon);
        params.put("filtrate", filtrate);
        Logger.e(params.toString());
        webServer.searchProduct(true, params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                Logger.e(msg);
                // Load-more is finished on both error and success; otherwise the spinner would
                // stay visible after a failed page.
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                }
                Logger.e(JsonFormat.format(data));
                SearchDataBean searchDataBeans = new Gson().fromJson(data, SearchDataBean.class);
                // Expects info.result_list.map_data in the response. If any level is missing this
                // throws a NullPointerException inside the callback.
                ArrayList mapDataList = (ArrayList) searchDataBeans.getInfo().getResult_list().getMap_data();
                setData(isRefresh, mapDataList);
            }
        });
    }

    //请求到详情 解析完成，控制刷新状态
    private void setData(boolean isRefresh, List mapDataList) {
        // Incremented on every successful response, even an empty one. For example, a refresh
        // returning 10 items leaves pageIndex at 2, so the next onLoadmore requests page 2.
        pageIndex++;
        // A null list counts as zero items, so the empty view is shown and load-more is disabled.
        final int size = mapDataList == null ? 0 : mapDataList.size();
        if (isRefresh) {
            baseQuickAdapter.setNewData(mapDataList);
            if (size == 0) {
                baseQuickAdapter.setEmptyView(R.layout.view_emptyview, (ViewGroup) recyclerView.getParent());
            }
        } else {
            if (size > 0) {
                baseQuickAdapter.addData(mapDataList);
            }
        }
        // A short page ends paging. For example, with pageSize 10, a response of 7 items disables
        // load-more, and a full 10 keeps it enabled.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    protected void getData() {
        initHistoryTag();
        getHotWord();
    }

    /**
     * Sends an empty parameter map. On success it rebuilds the hot-tag adapter from the new list
     * and clears the search box text without submitting it.
     */
    private void getHotWord() {
        HashMap<String, String> params = new HashMap<>();
        webServer.hotWord(true, params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                Logger.e(msg);
            }

            @Override
            public void onSuccess(String data) {
                Logger.e(data);
                HotWordBean hotWordBean = new Gson().fromJson(data, HotWordBean.class);
                hotwords = (ArrayList) hotWordBean.getInfo();
                hotadapter = new SearchTagAdapter(hotwords, SearchActivity.this);
                hotFlows.setAdapter(hotadapter);
                searchView.setQuery("", false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent userChangeEvent) {
        pageIndex = 1;
        requestData(true, queryStr);
    }


    /**
     * 初始化历史记录标签
     */
    private void initHistoryTag() {
        // historyBeanDao must already be set; it is assigned in onCreate before getData runs.
        List<HistoryBean> saveDataBeans = historyBeanDao.loadAll();
        if (historyBeanDao == null || saveDataBeans == null || saveDataBeans.size() == 0) {
            // Only the delete button is hidden when history is empty; the flow layout keeps its
            // previous adapter, which is why the clear-all path removes its views first.
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
            //初始化历史标签
            List<String> mVals = new ArrayList<>();
            for (HistoryBean historyBean : saveDataBeans) {
                mVals.add(historyBean.getWord());
            }
            hisFlows.setAdapter(new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View inflate = View.inflate(SearchActivity.this, R.layout.item_search, null);
                    TextView tv = (TextView) inflate.findViewById(R.id.search_item_text);
                    tv.setText(s);
                    tv.setBackgroundResource(R.drawable.text_border);
                    return inflate;
                }
            });


            // A history tag runs like a typed search, but it is not re-saved, so the history order
            // is unchanged.
            hisFlows.setOnTagClickListener((view, position, parent) -> {
                    queryStr = mVals.get(position);
                    pageIndex = 1;
                    requestData(true, queryStr);
                    hideSoftKeyboard(SearchActivity.this);
                    searchView.setQuery(queryStr, false);
                return false;
            });
        }
    }


    @OnClick({R.id.delete, R.id.cancel, R.id.push_to_guide})
    public void doClick(View view) {
        // Views are matched by identity against the bound fields, not by id.
        if (view == delete) {
            deleteAllHistory();
        } else if (view == cancel) {
            onBackPressed();
        }  else if (view == pushToGuide) {
            WebActivity.jump(this, WebServer.downloadWebSite + "/Guide", "");
        }
    }
    @Override
    public void onBackPressed() {
        // While results are visible, back resets paging and filters and returns to the history
        // panel instead of closing. If the switch was off, setChecked(true) triggers its listener
        // and starts a request that shows results, so the two visibility lines must come after it
        // to leave history showing.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            pageIndex = 1;
            radioButton1.setChecked(true);
            filtrate = "0";
            sV.setChecked(true);
            searchLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchView.clearFocus();// 不获取焦点
    }

    private void deleteAllHistory() {
        // Builds a centred confirm popup; the commonPopupWindow field lets the button lambdas
        // dismiss it after create has assigned it.
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_dialog)
                .setOutsideTouchable(false)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.PopupAnimation)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView cancel = (TextView) view.findViewById(R.id.cancel);
                        TextView sure = (TextView) view.findViewById(R.id.sure);
                        TextView msg = (TextView) view.findViewById(R.id.msg);
                        msg.setText("清空所有历史记录");
                        cancel.setOnClickListener((View view1) ->
                                commonPopupWindow.dismiss()
                        );
                        sure.setOnClickListener((View view1) -> {
                            historyBeanDao.deleteAll();
                            // initHistoryTag does not clear the tags when history is empty, so
                            // they are removed here before it runs.
                            hisFlows.removeAllViews();
                            initHistoryTag();
                            commonPopupWindow.dismiss();
                        });
                    }
                })
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses the pageIndex already advanced by setData and the same query and filters, appending
        // the result instead of replacing it.
        requestData(false, queryStr);
    }
}
