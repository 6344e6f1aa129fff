/*
 * Lists the user's shared articles with pull-to-refresh and paging, and lets an item be opened or
 * shared again. Loading starts in requestData, which asks the presenter for the reward rule first.
 * Both the rule result and the rule error then set up the empty view and request the current page,
 * and getMineNewShare merges that page into the adapter and advances pageNo. Sharing fetches share
 * details through CommonRequest, shows a share dialog and reports the share once a target is
 * picked.
 */
package com.hh.fanliwang.module.mine.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.adapter.HotArticleAdapter;
import com.hh.fanliwang.module.mine.contract.ArticleShareContract;
import com.hh.fanliwang.module.mine.presenter.ArticleSharePresenter;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.entity.ArticleRewardRule;
import com.hh.fanliwang.network.entity.ShareArticleBean;
import com.hh.fanliwang.network.entity.WebShareBean;
import com.hh.fanliwang.network.entity.mine.MineNewsShareBean;
import com.hh.fanliwang.utils.ShareUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.HotArticleDialog;
import com.hh.fanliwang.widget.TitleView;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ArticleShareActivity extends BaseMvpActivity<ArticleSharePresenter> implements ArticleShareContract.View, OnRefreshLoadMoreListener {

  @BindView(R.id.ll_network_error)
  LinearLayout mNetworkErrorLayout;
  @BindView(R.id.refresh_Layout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.tv_net_error_refresh)
  TextView mTvNetErrorRefresh;
  @BindView(R.id.title_view)
  TitleView mTitleView;
  @BindView(R.id.rv_hot_article)
  RecyclerView mRvHotArticle;
  private CommonRequest mCommonRequest;
  private HotArticleAdapter mHotArticleAdapter;
  /**
   * Next page to request; it is reset to 1 on refresh and raised only after a full page arrives.
   */
  private int pageNo = 1;
  private View mEmptyView;
  /**
   * Starts true and changes only when a reward rule arrives, so after a rule error the empty view
   * keeps the share wording.
   */
  private boolean enableShare = true;

  @Override
  protected ArticleSharePresenter createPresenter() {
    return new ArticleSharePresenter();
  }

  @Override
  protected void getIntent(Intent intent) {

  }

  @Override
  protected void init() {
    mCommonRequest = CommonRequest.getInstance();
    initTitleView();
    initRecyclerView();

    // The retry link on the network error layout reloads from the first page, reward rule
    // included.
    mTvNetErrorRefresh.setOnClickListener(view -> refreshData());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_article_share;
  }


  private void initTitleView() {
    mTitleView.setListener(view -> onBackPressedSupport());
  }

  private void initRecyclerView() {
    mRefreshLayout.setOnRefreshLoadMoreListener(this);
    //设置 RecyclerView
    mRvHotArticle.setLayoutManager(new LinearLayoutManager(this));
    mHotArticleAdapter = new HotArticleAdapter(null);
    // Inflated with the list's parent for layout params but not attached; the adapter shows it
    // only after initEmptyViewStatus sets it.
    mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_text_btn, (ViewGroup) mRvHotArticle.getParent(), false);

    mRvHotArticle.setAdapter(mHotArticleAdapter);
    mHotArticleAdapter.setOnItemClickListener((adapter, view, position) -> setItemSkip(adapter, position));
    // A child click first sends a tracking event, then fetches share data for that item's article.
    mHotArticleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      MineNewsShareBean item = (MineNewsShareBean) adapter.getData().get(position);
      requestNewPageIdMd(FlagBean.MD_MINE_NEWS_SHARE, "0", 0, "0", FlagBean.MD_TYPE_3);
      setItemShare(item);
    });
  }

  /**
   * Runs after each rule response, so the empty view follows the latest enableShare: share wording
   * and a button to the hot news share screen when true, a not-yet-available notice and a back
   * button when false.
   */
  private void initEmptyViewStatus() {
    mHotArticleAdapter.setEmptyView(mEmptyView);
    ImageView ivIcon = mEmptyView.findViewById(R.id.iv_empty);
    TextView tvBtn = mEmptyView.findViewById(R.id.tv_btn);
    TextView tvHint = mEmptyView.findViewById(R.id.tv_hint);

    if (enableShare) {
      ivIcon.setImageResource(R.drawable.icon_data_empty);
      tvBtn.setText("去分享");
      tvHint.setText("你还没有分享文章哦～");
    } else {
      ivIcon.setImageResource(R.drawable.icon_data_empty_developing);
      tvHint.setText("功能开发中，敬请期待");
      tvBtn.setText("返回");
    }

    tvBtn.setOnClickListener(v -> {
      // isFastClick gates the tap, so repeated taps in quick succession are ignored.
      if (Utils.isFastClick()) {
        if (enableShare) {
          Skip.skipHotNewsShare(this);
        } else {
          onBackPressedSupport();
        }
      }
    });
  }

  private void setItemSkip(BaseQuickAdapter adapter, int position) {
    MineNewsShareBean data = (MineNewsShareBean) adapter.getData().get(position);
    Skip.skipBannerWeb(this, data.getDetailUrl());
  }

  private void setItemShare(MineNewsShareBean data) {
    mCommonRequest.getShareHotArticle(data.getNewsId(), "1", new UserBaseObserver<ShareArticleBean>(this) {
      @Override
      public void onSuccess(ShareArticleBean shareArticleBean) {
        // A null body counts as a failure and shows the same toast as onFailure.
        if (shareArticleBean == null) {
          ToastUtils.showShort("分享失败");
          return;
        }
        WebShareBean shareBean = new WebShareBean();
        shareBean.title = shareArticleBean.newsTitle;
        shareBean.desc = shareArticleBean.newsSummary;
        shareBean.link = shareArticleBean.shareUrl;
        shareBean.imgUrl = shareArticleBean.newsImage;
        shareBean.articleShareId = shareArticleBean.shareId;

        HotArticleDialog hotArticleDialog = ShareUtils.getInstance()
            .showHotArticleDialog(ArticleShareActivity.this)
            .setCancel(true);
        // The share is reported by its shareId, the tracking event sent and the web params handed
        // to ShareUtils only after the user picks a share target in the dialog.
        hotArticleDialog.setListner(WxType -> {
          mCommonRequest.reportArticleShareAction(shareBean.articleShareId);
          requestNewPageIdMd(FlagBean.MD_MINE_NEWS_SHARE, "0", FlagBean.MD_SLOT_MINE_NEW_SHARE_PATH, "0", FlagBean.MD_TYPE_2);
          ShareUtils.getInstance().click(WxType, ShareUtils.getShareWebParams(shareBean), 2);

        });
        hotArticleDialog.show();

      }

      @Override
      public void onFailure(String errorMessage, boolean isNetWorkError) {
        ToastUtils.showShort("分享失败");
      }
    });

  }


  @Override
  public void requestData() {
    // The wait dialog is shown here; the list itself is requested only after the rule call
    // answers.
    WaitDialog.show(this, "正在加载中");
    mPresenter.getArticleRewardRule();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Requests pageNo as left after the last full page, with no reset.
    mPresenter.getMineNewShare(pageNo);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    refreshData();
  }

  private void refreshData() {
    pageNo = 1;
    requestData();
  }

  @Override
  public void getMineNewShare(List<MineNewsShareBean> list) {
    // Stops both spinners and hides the error layout before looking at the result.
    mNetworkErrorLayout.setVisibility(View.GONE);
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
    // A null list ends paging and leaves the existing data untouched.
    if (list == null) {
      mRefreshLayout.finishLoadMoreWithNoMoreData();
      return;
    }
    // Page 1 replaces the data and re-enables load-more after an earlier end; later pages append.
    if (pageNo == 1) {
      mRefreshLayout.setNoMoreData(false);
      mHotArticleAdapter.setNewData(list);
    } else {
      mHotArticleAdapter.addData(list);
    }
    // A page under 10 items ends paging, otherwise pageNo moves on: 10 items on page 1 set pageNo
    // to 2, then 4 items on page 2 are appended and loading stops.
    if (list.size() < 10) {
      mRefreshLayout.finishLoadMoreWithNoMoreData();
    } else {
      pageNo++;
    }
  }


  @Override
  public void showArticleRewardRule(ArticleRewardRule rule) {
    if (rule != null) {
      enableShare = rule.enableShare;
    }
    initEmptyViewStatus();
    mPresenter.getMineNewShare(pageNo);
  }

  @Override
  public void showRuleError() {
    // Keeps the current enableShare and still loads the list, so a failed rule call does not block
    // the page.
    initEmptyViewStatus();
    mPresenter.getMineNewShare(pageNo);
  }

  @Override
  public void showError(String errorMessage, boolean isNetWorkError) {
    // Only ends the spinners; the error layout appears only through showNetworkErrorView and hides
    // again on the next delivered page.
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
  }

  @Override
  public void showNetworkErrorView() {
    mNetworkErrorLayout.setVisibility(View.VISIBLE);
  }
}
