/*
 * Shows the logged-in user's fan counts and fan list and lets the user search the list by a typed
 * term. Each onResume checks MyApplication for a user, then getData requests the fan data, stores
 * it in fansData and calls loadData to fill the counters and the RecyclerView adapter. A search
 * replaces the adapter's list with the server's matches. Clearing the search box restores the full
 * list from fansData without a new request.
 */
package com.hh.fanliwang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.FansData;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.FastJsonUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.mDividerItemBottomDecoration;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.util.HashMap;
import java.util.List;

public class FansActivity extends BaseActivity {
    @BindView(R.id.direct_fans)
    TextView directFans;
    @BindView(R.id.total_fans)
    TextView totalFans;
    @BindView(R.id.number_search)
    EditText searchNum;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.fansList)
    RecyclerView fansList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fans_to_fans)
    TextView fansTofans;
    @BindView(R.id.direct_fans_text)
    TextView directFans2;
    @BindView(R.id.new_fans)
    TextView newfans;
    /**
     * Set on every resume; getData and searchFans read its phone and token.
     */
    private LoginUserBean userBean;
    private BaseQuickAdapter baseQuickAdapter;
    private WebServer webServer;
    /**
     * The last full response, kept so a cleared search can restore the whole list without asking
     * the server again.
     */
    private FansData fansData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        fansList.setLayoutManager(new LinearLayoutManager(this));
        fansList.addItemDecoration(new mDividerItemBottomDecoration(this, 5, 0));

        // Each row shows the nickname, the masked phone and a circular avatar whose URL is
        // WebServer.userphoto followed by the item's photo path.
        baseQuickAdapter = new BaseQuickAdapter<FansData.FansListBean, BaseViewHolder>(R.layout.item_fans) {

            @Override
            protected void convert(BaseViewHolder helper, FansData.FansListBean item) {
                helper.setText(R.id.nickname, item.getNickname());
                helper.setText(R.id.phone_number, dosubtext(item.getPhone()));
                GlideImageView glideImageView = helper.getView(R.id.avartar);
                glideImageView.diskCacheStrategy(DiskCacheStrategy.ALL).loadCircle(WebServer.userphoto + item.getUserphoto());
            }
        };
        // The adapter shows this layout whenever its list is empty, which includes a search with
        // no matches.
        baseQuickAdapter.setEmptyView(R.layout.nofans, fansList);
        fansList.setAdapter(baseQuickAdapter);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty box restores the list, and only after data has loaded; typing
                // a term does not search until the icon is tapped.
                if (s.toString().equals("") && fansData != null) {
                    baseQuickAdapter.setNewData(fansData.getFansList());
                }
            }
        });

    }

    // Masks the fourth to seventh digit of the phone number
    private String dosubtext(String phone) {
        // The phone must have at least 7 characters; for example, 13812345678 becomes 138****5678,
        // keeping the first three characters and everything from index 7.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    @Override
    protected void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", userBean.getPhone());
        map.put("token", userBean.getToken());

        webServer.getFansData(false, map, new ResultCallback() {
            @Override
            public void onError(String errorStr) {
                Logger.e(errorStr);
            }

            @Override
            public void onSuccess(String jsonStr) {
                Logger.e(jsonStr);
                // Gson replaces the previous snapshot, and loadData then redraws the counters and
                // the list from it.
                fansData = new Gson().fromJson(jsonStr, FansData.class);
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The guard covers a call made before the first response, when there is nothing to show
        // yet.
        if (fansData != null) {
            // Each count is turned into text by appending a string. The direct count appears
            // twice, once with a unit suffix and once without.
            fansTofans.setText(fansData.getDirectlyinvite() + "");
            directFans.setText(fansData.getDirectly() + "人");
            totalFans.setText(fansData.getSum() + "人");
            directFans2.setText(fansData.getDirectly() + "");
            newfans.setText(fansData.getToday() + "");
            baseQuickAdapter.setNewData(fansData.getFansList());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBean = MyApplication.getApp().getUserBean();
        // Returning here skips getData, which would otherwise read the phone and token from a null
        // user.
        if (userBean == null) {
            ToastUtil.showToast(this, "请先登录", 1000);
            finish();
            return;
        }
        // Fetching on every resume refreshes the counts after the user returns from another
        // screen.
        getData();
    }

    @OnClick(R.id.search)
    public void doClick(View view) {
        if (view == search) {
            searchFans();
        }
    }

    private void searchFans() {
        HashMap<String, String> map = new HashMap<>();

        map.put("phone", userBean.getPhone());
        map.put("token", userBean.getToken());
        map.put("search", searchNum.getText().toString().trim());

        webServer.search(true, map, new ResultCallback() {
            @Override
            public void onError(String errorStr) {
                Logger.e(errorStr);
            }

            @Override
            public void onSuccess(String jsonStr) {
                Logger.e(jsonStr);
                // The matches are read from the response's info node and replace the adapter
                // contents, while fansData still holds the full list.
                List<FansData.FansListBean> list = FastJsonUtil.jsonString2Beans(FastJsonUtil.getNoteString(jsonStr, "info"), FansData.FansListBean.class);
                baseQuickAdapter.setNewData(list);
            }
        });
    }
}
