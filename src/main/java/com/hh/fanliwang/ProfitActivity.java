/*
 * Shows the logged-in user's earnings summary, with links to the cash-out and detail screens.
 * onCreate binds the views and creates the WebServer. Each onResume re-reads the user and either
 * finishes with a login toast or calls getData, which posts the phone and token to getProfitData.
 * A successful reply is parsed into profitBean, and loadData copies its fields into six text
 * views, so the figures refresh every time the screen returns.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.ProfitBean;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;

import java.util.HashMap;

public class ProfitActivity extends BaseActivity {

    @BindView(R.id.previous_income)
    TextView previousIncome;
    @BindView(R.id.month_income)
    TextView monthIncome;
    @BindView(R.id.yue)
    TextView yue;
    @BindView(R.id.predict)
    TextView predict;
    @BindView(R.id.order_nums)
    TextView orderNums;
    @BindView(R.id.other_income)
    TextView otherIncome;
    @BindView(R.id.take_cash_detail)
    RelativeLayout takeDetail;
    @BindView(R.id.take_cash)
    Button take;
    @BindView(R.id.orders_layout)
    RelativeLayout ordersLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private WebServer webServer;
    private LoginUserBean loginUserBean;
    private ProfitBean profitBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webServer = new WebServer(this);
    }

    /**
     * This must run after onResume has set loginUserBean, since it reads the phone and token from
     * it; onResume only calls it when the user is non-null.
     */
    @Override
    protected void getData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", loginUserBean.getPhone());
        param.put("token", loginUserBean.getToken());
        webServer.getProfitData(false, param, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                profitBean = new Gson().fromJson(response, ProfitBean.class);
                loadData();
            }

            // Errors are ignored, so the views keep the figures from the previous successful load,
            // or stay as first shown.
            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    @Override
    protected void loadData() {
        // Views and getters do not pair by name: predict shows myday, orderNums shows mydaynumber,
        // otherIncome shows mydayfans, previousIncome shows previous, monthIncome shows predict
        // and yue shows money.
        if (profitBean != null) {
            predict.setText(profitBean.getMyday());
            orderNums.setText(profitBean.getMydaynumber());
            otherIncome.setText(profitBean.getMydayfans());
            previousIncome.setText(profitBean.getPrevious());
            monthIncome.setText(profitBean.getPredict());
            yue.setText(profitBean.getMoney());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginUserBean = MyApplication.getApp().getUserBean();
        if (loginUserBean == null) {
            ToastUtil.showToast(this, "请先登录", 1000);
            finish();
        } else {
            getData();
        }
    }

    @OnClick({R.id.take_cash_detail, R.id.take_cash, R.id.orders_layout})
    public void doClick(View view) {
        // Cash-out needs profitBean for the balance passed as "money", so before the first
        // successful load the button does nothing; the other two rows open their screens at any
        // time.
        if (view == take) {
            if (profitBean == null) {
                return;
            }
            Intent intent = new Intent(this, TakeCashActivity.class);
            intent.putExtra("money", profitBean.getMoney());
            startActivity(intent);
        } else if (view == takeDetail) {
            Intent intent = new Intent(this, WithDrawDetailActivity.class);
            startActivity(intent);
        } else if (view == ordersLayout) {
            Intent intent = new Intent(this, ProfitDetailActivity.class);
            startActivity(intent);
        }
    }
}
