/*
 * Shows a bargaining screen. A text and a progress bar show how much has been cut and how much is
 * left. A countdown disables the invite button when it ends, and a list scrolls through its
 * entries. Pressing invite builds a bottom share popup from a builder prepared in onCreate; its
 * cancel and share buttons dismiss it.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.adapter.AutoScrollAdapter.AutoScrollAdapter;
import com.hh.fanliwang.adapter.AutoScrollAdapter.AutoScrollLayoutManager;
import com.hh.fanliwang.view.CommonPopupWindow;
import com.hh.fanliwang.view.CountDownView;
import com.hh.fanliwang.view.mDividerItemBottomDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

//立即免费拿
//去砍价
public class FreeTakeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cut_info)
    TextView cutInfo;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.counttimer)
    CountDownView countDownView;
    @BindView(R.id.invite)
    Button invite;
    @BindView(R.id.cutJoins)
    RecyclerView recyclerView;

    private BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter;
    private CommonPopupWindow commonPopupWindow;
    private CommonPopupWindow.Builder builder;

    public static void jump(Context context) {
        context.startActivity(new Intent(context, FreeTakeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_take);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // For these values the total is 400.59 + 2387.41 = 2788.00, and 400.59 / 2788.00 ≈ 0.1437,
        // so the progress bar is set to 14.
        setCutInfo("400.59", "2387.41");
        countDownView.initTime(0L, 0L, 59L);
        // When the countdown completes, invite is disabled, so the share popup can no longer be
        // opened.
        countDownView.setOnTimeCompleteListener(new CountDownView.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                invite.setEnabled(false);
            }
        });
        countDownView.start();

        AutoScrollLayoutManager autoScrollLayoutManager = new AutoScrollLayoutManager(this);
        recyclerView.setLayoutManager(autoScrollLayoutManager);
        recyclerView.addItemDecoration(new mDividerItemBottomDecoration(this, DividerItemDecoration.VERTICAL,
                Color.parseColor("#f3e4db")));
        // The adapter starts with no data and gets its four entries through setNewData.
        AutoScrollAdapter autoScrollAdapter = new AutoScrollAdapter(this, null);
        recyclerView.setAdapter(autoScrollAdapter);
        List<String> mlist = new ArrayList<>();
        mlist.add("1");
        mlist.add("1");
        mlist.add("1");
        mlist.add("1");
        autoScrollAdapter.setNewData(mlist);
        // With four items this asks the view to scroll to position 4. The scrolling itself is done
        // by AutoScrollLayoutManager.
        if (autoScrollAdapter.getItemCount() > 2) {
            recyclerView.smoothScrollToPosition(autoScrollAdapter.getItemCount());
        }
        // Only the builder is kept here. A new popup is created on each invite press, and the
        // cancel handler checks commonPopupWindow for null because that field is set only by
        // showBottomDialog.
        builder = new CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_bottom_share)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(false)
                .setViewOnclickListener((view, layoutResId) -> {
                    view.findViewById(R.id.cancel).setOnClickListener(vv -> {
                        if (commonPopupWindow != null) {
                            commonPopupWindow.dismiss();
                        }
                    });
                    view.findViewById(R.id.share_wechat).setOnClickListener(listener);
                    view.findViewById(R.id.share_qq).setOnClickListener(listener);
                })
                .setAnimationStyle(R.style.PopupAnimation)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shared by the WeChat and QQ buttons. It logs which one was pressed and then dismisses the
     * popup; a click with any other id only dismisses it.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_wechat:
                    Logger.e("微信分享");
                    break;
                case R.id.share_qq:
                    Logger.e("QQ分享");
                    break;
            }
            if (commonPopupWindow != null) {
                commonPopupWindow.dismiss();
            }
        }
    };

    private void setCutInfo(String bear, String left) {
        String totalInfo = String.format("已砍<font color='#FF0000'>%s</font>元，还差<font color='#FF0000'>%s</font>元",
                bear, left);
        cutInfo.setText(Html.fromHtml(totalInfo));

        // Both strings must parse as floats, or a NumberFormatException is thrown. If both are
        // "0", 0/0 gives NaN, and casting NaN to int gives 0.
        float maxPrice = Float.parseFloat(bear) + Float.parseFloat(left);
        float percentage = Float.parseFloat(bear) / maxPrice;
        progressBar.setProgress((int) (percentage * 100));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.invite})
    public void doClick(View view) {
        if (view == invite) {
            showBottomDialog();
        }
    }

    private void showBottomDialog() {
        if (builder != null) {
            // Each press creates a fresh popup from the same builder and replaces the reference
            // that the cancel and share handlers dismiss.
            commonPopupWindow = builder.create();
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
