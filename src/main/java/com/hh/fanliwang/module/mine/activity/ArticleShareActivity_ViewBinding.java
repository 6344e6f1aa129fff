/*
 * Binds the article share screen's views into the activity's fields and clears them on unbind.
 * Views are found by ID under the decor view or a given root. A missing ID or a wrong class throws
 * at once, and a second unbind throws as well.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleShareActivity_ViewBinding implements Unbinder {
  private ArticleShareActivity target;

  @UiThread
  public ArticleShareActivity_ViewBinding(ArticleShareActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleShareActivity_ViewBinding(ArticleShareActivity target, View source) {
    this.target = target;

    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.mTvNetErrorRefresh = Utils.findRequiredViewAsType(source, R.id.tv_net_error_refresh, "field 'mTvNetErrorRefresh'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    // The ID is refresh_Layout with a capital L, matching the activity's own BindView, so the
    // layout must use that exact name.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvHotArticle = Utils.findRequiredViewAsType(source, R.id.rv_hot_article, "field 'mRvHotArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the activity's view fields are null, so no view may be used through them.
    this.target = null;

    target.mNetworkErrorLayout = null;
    target.mTvNetErrorRefresh = null;
    target.mTitleView = null;
    target.mRefreshLayout = null;
    target.mRvHotArticle = null;
  }
}
