/*
 * Runs the community feed screen: a header with a notice marquee, an ad banner and a hot-article
 * carousel, followed by a paged list of posts. refresh() fires four presenter requests, and the
 * presenter answers through the show* callbacks, which fill the views. pageNo and isRefresh are
 * shared by refresh, load-more and showInfoData, and they decide whether a page replaces the list
 * or is appended to it. Post buttons lead to buying, copying a token, saving images or sharing.
 * The copy and share paths first need a channel relation, tracked by isAutoSuccess, isCopyComment
 * and shareCommunityBean across the asynchronous getRelation callback. The static
 * IS_CLICK_ARTICLE_SHARE flag is set when an article is shared and is read on resume to reload the
 * hot-article data and its reward tip.
 */
package com.hh.fanliwang.module.community;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.adapter.CommInfoV2Adapter;
import com.hh.fanliwang.module.adapter.holder.CustomRoundViewHolder;
import com.hh.fanliwang.module.adapter.holder.HotArticleViewHolder;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.module.taocoupon.activity.ShareImageActivity;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.ShareArticleBean;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.network.entity.commodity.HotArticleInfo;
import com.hh.fanliwang.network.entity.commodity.ImageBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.ClipboardUtil;
import com.hh.fanliwang.utils.FileUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.RequestBindUtils;
import com.hh.fanliwang.utils.ShareUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.CommShareDialog;
import com.hh.fanliwang.widget.HotArticleDialog;
import com.hh.fanliwang.widget.IconTextSpan;
import com.hh.fanliwang.widget.ImageMarqueeView;
import com.hh.fanliwang.widget.banner.BannerPager;
import com.hh.fanliwang.widget.banner.SlideUpTransformer;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区晒单页面
 */
public class CommV2Fragment extends BaseFragment<CommunityV2Presenter> implements CommV2Contract.View, CommInfoV2Adapter.OnImageClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * 是否点击热文章的分享，然后刷新状态
     */
    public static boolean IS_CLICK_ARTICLE_SHARE = false;

    /**
     * Filled with notices by showCommNotices; it is shown and hidden through mMarqueeLayout, not
     * directly.
     */
    @BindView(R.id.hot_marquee)
    ImageMarqueeView mMarqueeView;
    @BindView(R.id.rv_info)
    RecyclerView mRvInfo;
    /**
     * Not bound by ButterKnife: it is taken from the inflated header in initHeaderView, so it
     * stays null until init has run, which is why showBannerData checks it.
     */
    private Banner mBanner;
    @BindView(R.id.marquee_layout)
    FrameLayout mMarqueeLayout;
    /**
     * Set to 1 by the buy button and 2 by the share button; showBindData opens the detail screen
     * for 1 and the share-image screen for any other value.
     */
    private int goodsClickType;
    /**
     * Becomes true the first time getRelation reports success; after that, copy and share go
     * straight to their requests instead of asking for the relation again.
     */
    private boolean isAutoSuccess;
    private int adapterPos;
    private CommonRequest mCommonRequest;
    /**
     * Set to true when the relation check reports that no relation id exists.
     */
    private boolean isNeedBind;
    /**
     * Next page number to request; refresh resets it to 1 and showInfoData increments it after
     * each non-null response.
     */
    private int pageNo = 1;
    private RelativeLayout mShareLayout;
    private ImageView mImageViewShare, mIvCodeShare;
    private TextView mTitleShare;
    private TextView mTvPriceShare;
    private TextView mTvTicketShare;
    /**
     * Path of the PNG that skipShare renders from the preview layout; getShareParams reads it when
     * the user picks a share target.
     */
    public String filePath;
    /**
     * Adapter data index of the post being shared; skipShare and updateGoodsShareCount use it to
     * find the item again after asynchronous steps.
     */
    private int sharePosition;
    /**
     * Both subscriptions are kept so onDestroy can dispose them.
     */
    private Disposable shareDisposables;
    private Disposable disposableShortUrl;
    /**
     * Post waiting for the relation binding; the getRelation success callback uses it to continue
     * the share by calling setBindData.
     */
    private CommInfoData.Data shareCommunityBean;
    private LinearLayout mArticleLayout;
    private BannerPager mBannerPager;
    @BindView(R.id.frame_layout1)
    FrameLayout mFrameLayout1;
    /**
     * Bound by a numeric resource id instead of an R constant; showError shows it on network
     * failures and showInfoData hides it again.
     */
    @BindView(2131296812)
    LinearLayout mNetworkErrorLayout;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * True while the list is being reloaded from page 1 (showInfoData then replaces the data) and
     * false during load-more (new rows are appended).
     */
    private boolean isRefresh = true;
    private CommInfoV2Adapter infoAdapter;
    private HotArticleViewHolder mHotArticleViewHolder;
    private TextView mTvDate;
    private Banner mBannerHotArticle;
    /**
     * Marks that getRelation was started from the copy button, so its success callback stops there
     * instead of continuing a pending share.
     */
    private boolean isCopyComment;
    /**
     * 分享热文章的 ShareParams
     */
    private ShareParams mHotArticleShareParams;
    /**
     * Reward tip inside the header; initHotArticleBanner and refreshTipsStatus decide its
     * visibility.
     */
    private FrameLayout mTipsNewUserShareView;
    private TextView mTvShareRewardCoinNum;

    @Override
    protected CommunityV2Presenter createPresenter() {
        return new CommunityV2Presenter();
    }


    @BindView(R.id.status_bar)
    FrameLayout mStatusBar;

    /**
     * The header must be added before setAdapter and the share preview inflated before the first
     * refresh. Load-more is turned off on the refresh layout because paging is handled by the
     * adapter's own load-more callback.
     */
    @Override
    protected void init() {
        mCommonRequest = CommonRequest.getInstance();
        mRvInfo.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        infoAdapter = new CommInfoV2Adapter(null);
        infoAdapter.setOnImageClickListener(this);
        infoAdapter.setOnItemChildClickListener(this);
        infoAdapter.setOnLoadMoreListener(this);
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setOnRefreshListener(this);
        initHeaderView();
        mRvInfo.setAdapter(infoAdapter);
        initShareView();
        refresh();
    }

    /**
     * isRefresh and pageNo are reset before the requests fire, so that the first showInfoData
     * response replaces the list instead of appending to it.
     */
    private void refresh() {
        isRefresh = true;
        pageNo = 1;
        mPresenter.getCommNotices();
        mPresenter.getHotArticleInfo();
        mPresenter.getCommBanner(1);
        mPresenter.getCommInfoData(1, pageNo);
    }

    /**
     * Retry button: it goes ahead only when Utils.isFastClick returns true for this view id, then
     * reloads everything from page 1.
     */
    @OnClick({R.id.go_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_refresh:
                if (!Utils.isFastClick(view.getId())) {
                    return;
                }
                refresh();
                break;
        }
    }

    //初始化头部布局
    private void initHeaderView() {
        // Inflated without a parent; the child views are kept in fields because the show*
        // callbacks update them later.
        View headerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.header_share_earn, null, false);
        mArticleLayout = headerView.findViewById(R.id.article_layout);
        mTvDate = headerView.findViewById(R.id.tv_date);
        mBanner = headerView.findViewById(R.id.banner);
        mBannerHotArticle = headerView.findViewById(R.id.banner_hot_article);
        mTipsNewUserShareView = headerView.findViewById(R.id.tips_new_user_share);
        mTvShareRewardCoinNum = headerView.findViewById(R.id.tv_info);
        // A single holder instance serves every carousel page (initHotArticleBanner hands back
        // this same object), so its click listener only needs to be set once here.
        mHotArticleViewHolder = new HotArticleViewHolder();
        mHotArticleViewHolder.setOnHotArticleClickListener((view, item, position) -> {
            switch (view.getId()) {
                case R.id.tv_share_top:
                    // 进行分享事件
                    if (!Utils.isFastClick()) {
                        return;
                    }
                    // 判断是否登录
                    if (!UserSession.isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    // Sharing needs a login. The server returns the share title, summary, URL and
                    // image for this newsId, which fill the reused webpage ShareParams before the
                    // target dialog opens.
                    mCommonRequest.getShareHotArticle(item.newsId, "1", new UserBaseObserver<ShareArticleBean>(getBaseActivity()) {
                        @Override
                        public void onSuccess(ShareArticleBean bean) {
                            if (bean == null) {
                                ToastUtils.showShort("分享失败");
                                return;
                            }
                            if (mHotArticleShareParams == null) {
                                mHotArticleShareParams = new ShareParams();
                            }
                            // 分享
                            mHotArticleShareParams.setShareType(Platform.SHARE_WEBPAGE);
                            mHotArticleShareParams.setTitle(bean.newsTitle);
                            mHotArticleShareParams.setText(bean.newsSummary);
                            mHotArticleShareParams.setUrl(bean.shareUrl);
                            mHotArticleShareParams.setImageUrl(bean.newsImage);
                            HotArticleDialog shareDialog = ShareUtils.getInstance().showHotArticleDialog(getActivity()).setCancel(true);
                            shareDialog.setListner(shareType -> {
                                // Raised before sharing so that the next onResume calls
                                // refreshTipsStatus and reloads the first-share reward tip.
                                IS_CLICK_ARTICLE_SHARE = true;
                                ShareUtils.getInstance().click(shareType, mHotArticleShareParams, 2);
                                // 上报文章分享行为
                                mCommonRequest.reportArticleShareAction(bean.shareId);
                                // 分享 md 上报
                                requestNewPageIdMd(FlagBean.MD_FQ, "0", FlagBean.MD_SLOT_MINE_NEW_SHARE_PATH, "0", FlagBean.MD_TYPE_2);
                            });
                            shareDialog.show();
                        }

                        @Override
                        public void onFailure(String message, boolean isNetWorkError) {
                            ToastUtils.showShort("分享失败");
                        }
                    });
                    // 分享 md 上报
                    requestNewPageIdMd(FlagBean.MD_FQ, "0", FlagBean.MD_SLOT_SHARE_HOT_ARTICLE_BUTTON, "0", FlagBean.MD_TYPE_3);
                    break;
                case R.id.top_layout:
                    if (!Utils.isFastClick()) {
                        return;
                    }
                    // Tapping the article body opens its newsUrl in the web page screen.
                    Skip.skipBannerWeb(getBaseActivity(), item.newsUrl);
                    break;
                default:
                    break;
            }
        });
        // 查看更多文章
        headerView.findViewById(R.id.tv_go_more).setOnClickListener(v -> Skip.skipHotNewsShare(getBaseActivity()));
        infoAdapter.addHeaderView(headerView);
    }

    /**
     * bannerList and urls are parallel lists, since urls[i] is built from bannerList[i]; the click
     * position from the banner can therefore index bannerList directly. Pages switch every 3000
     * ms.
     */
    private void initBanner(List<BannerBean> bannerList, List<String> urls) {
        //广告栏
        mBanner.setBannerStyle(0)
                .setAutoPlay(true)
                .setPages(urls, CustomRoundViewHolder::new)
                .setDelayTime(3000)
                .setOnBannerClickListener(position -> {
                    BannerBean bannerBean = bannerList.get(position);
                    requestNewPageIdMd(FlagBean.MD_FQ, "1", FlagBean.MD_SLOT_BANNER, bannerBean.id + "", FlagBean.MD_TYPE_2);
                    Skip.skipConfig(mCommonRequest, getActivity(), this, CommonRequestBean.getBannerRequestBean(bannerBean));
                }).start();
    }

    /**
     * The tip shows only when the user is logged in, sharing is enabled, the reward is non-empty
     * and not "0", and both tip views exist. For example, extraReardCoin "50" shows the tip with
     * 50 in the text, while "0" hides it.
     */
    private void initHotArticleBanner(HotArticleInfo hotArticleInfo) {
        mTvDate.setText(hotArticleInfo.listTitle);
        List hotArticles = hotArticleInfo.detailsList;
        if (UserSession.isLogin() && hotArticleInfo.enableShare &&  !StringUtils.isEmpty(hotArticleInfo.extraReardCoin) &&!StringUtils.equals("0",hotArticleInfo.extraReardCoin) && mTipsNewUserShareView != null && mTvShareRewardCoinNum != null) {
            String showMsg = String.format(" 首次分享奖励%s金币", hotArticleInfo.extraReardCoin);
            mTvShareRewardCoinNum.setText(showMsg);
            mTipsNewUserShareView.setVisibility(View.VISIBLE);
        } else {
            // This early return also skips the carousel setup below, so the carousel is configured
            // only when the tip view exists.
            if (mTipsNewUserShareView == null) return;
            mTipsNewUserShareView.setVisibility(View.GONE);
        }
        // Vertical slide animation, a 5000 ms interval and swiping turned off, so pages change
        // only by auto-play.
        mBannerHotArticle.setBannerStyle(0)
                .setBannerAnimation(SlideUpTransformer.class)
                .setAutoPlay(true)
                .setPages(hotArticles, () -> mHotArticleViewHolder)
                .setDelayTime(5000)
                .setViewPagerIsScroll(false)
                .start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_v2;
    }

    //公告
    @Override
    public void showCommNotices(List<CommNotice> notices) {
        // Only null hides the marquee; a non-null empty list still shows the layout.
        if (notices == null) {
            mMarqueeLayout.setVisibility(View.GONE);
        } else {
            mMarqueeLayout.setVisibility(View.VISIBLE);
            mMarqueeView.setMarquees(notices);
            mMarqueeView.start();
        }
    }

    //横幅广告
    @Override
    public void showBannerData(List<BannerBean> bannerData) {
        if (mBanner == null) return;
        if (bannerData == null || bannerData.isEmpty()) {
            //没有数据的话就隐藏
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            // Height follows a 355:107 width-to-height ratio minus 10dp. For example, a 1080 px
            // wide screen gives 1080*107/355 = 325 by integer division, minus 30 px at density 3,
            // which is 295 px.
            mBanner.getLayoutParams().height = ScreenUtils.getScreenWidth() * 107 / 355 - ConvertUtils.dp2px(10);
            List<String> urls = new ArrayList<>();
            for (BannerBean bean : bannerData) {
                String photoUrl = bean.photoUrl;
                // Any URL without "http", such as a protocol-relative one starting with //, gets
                // "https:" put in front of it.
                if (!photoUrl.contains("http")) {
                    photoUrl = "https:" + photoUrl;
                }
                urls.add(photoUrl);
            }
            initBanner(bannerData, urls);
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    //商品
    @Override
    public void showInfoData(CommInfoData data) {
        // Every response ends the pull-refresh animation and brings the list back in place of the
        // network error layout.
        refresh_layout.finishRefresh();
        mRvInfo.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        if (infoAdapter == null) return;
        // loadMoreEnd(true) hides the end footer, so an empty first page shows no "no more"
        // footer, while an empty later page shows it.
        if (data == null) {
            infoAdapter.loadMoreEnd(isRefresh);
            return;
        }
        // The page counter advances for any non-null response, even when the page contains no
        // rows.
        pageNo++;
        List<CommInfoData.Data> pageList = data.data;
        int size = pageList != null ? pageList.size() : 0;
        // A refresh replaces the data and leaves the load-more state alone. An appended page of
        // fewer than 10 rows ends paging: 7 rows calls loadMoreEnd(false), while 10 rows calls
        // loadMoreComplete, which allows the next request.
        if (isRefresh) {
            infoAdapter.setNewData(pageList);
        } else {
            if (size > 0) {
                infoAdapter.addData(pageList);
            }
            if (size < 10) {
                infoAdapter.loadMoreEnd(isRefresh);
            } else {
                infoAdapter.loadMoreComplete();
            }
        }
        // Lets the adapter turn off load-more when the rows do not fill the RecyclerView, so a
        // short list does not trigger a page request on its own.
        infoAdapter.checkFullPage(mRvInfo);
    }

    // 热门文章
    @Override
    public void showHotArticleInfo(HotArticleInfo hotArticleInfos) {
        if (mBannerHotArticle == null) return;
        // The section is hidden when the info, its list, or the list contents are missing.
        if (hotArticleInfos == null || hotArticleInfos.detailsList == null || hotArticleInfos.detailsList.isEmpty()) {
            //没有数据的话就隐藏
            mArticleLayout.setVisibility(View.GONE);
        } else {
            mArticleLayout.setVisibility(View.VISIBLE);
            initHotArticleBanner(hotArticleInfos);
        }
    }

    @Override
    public void showError(String errorMsg, boolean isNetworkError) {
        // loadMoreFail is called only while a page load is in progress; a failed refresh just
        // stops the animation. A network error hides the list and the marquee, but only the list
        // comes back in showInfoData.
        ToastUtils.showShort(errorMsg);
        refresh_layout.finishRefresh();
        if (infoAdapter != null && infoAdapter.isLoading()) {
            infoAdapter.loadMoreFail();
        }
        if (isNetworkError) {
            mRvInfo.setVisibility(View.GONE);
            mMarqueeLayout.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkErrorView() {

    }

    //朋友圈点击单张图片
    @Override
    public void onImageClick(ArrayList<ImageBean> imageBeans, int position) {
        // Turns the image beans into a list of URL strings for the viewer and passes the tapped
        // position through unchanged.
        ArrayList<String> imgs = new ArrayList<>();
        for (ImageBean imageBean : imageBeans) {
            imgs.add(imageBean.image);
        }
        Utils.showImages(getActivity(), position, imgs);
        LogUtils.dTag("comm", position);
    }

    //商品的点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position here is a data index with the header excluded, so it matches getItem and the
        // stored sharePosition.
        CommInfoData.Data item = (CommInfoData.Data) adapter.getItem(position);
        if (item == null) return;
        switch (view.getId()) {
            case R.id.go_buy:
                //购买
                if (item.goodsId > 0 && !TextUtils.isEmpty(item.title)) {
                    adapterPos = position;
                    WaitDialog.show(getActivity(), "载入中...");
                    goodsClickType = 1;
                    setBindData(item.goodsId, item.title);
                }
                break;
            case R.id.go_copy:
                // Type 1 posts need a login and a relation. Once bound, the token is fetched for
                // this post and position. Otherwise getRelation runs with isCopyComment set, and
                // its callback stops after binding, so the user has to tap again to copy.
                if (item.shareType == 1) {
                    //判断是否登录
                    if (!UserSession.isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (isAutoSuccess) {
                        if (item.goodsId != 0) {
                            mPresenter.getTaokouling(item.id, item.goodsId, UserSession.getUserId(), position);
                        }
                    } else {
                        isCopyComment = true;
                        WaitDialog.show(getActivity(), "正在加载中");
                        getRelation();
                    }
                } else {
                    // Clearing all listeners first keeps a single toast listener registered,
                    // however many times copy is tapped.
                    ClipboardUtil.getInstance().removeAllListener();
                    ClipboardUtil.getInstance().copyText("Label", item.commentaryCopy);
                    ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(clipboard -> {
                        if (clipboard.getPrimaryClip() != null) {
                            ToastUtils.showShort("淘口令已复制");
                        }
                    });
                }
                break;
            case R.id.go_save_img:
                //保存图片
                if (!Utils.isFastClick()) {
                    return;
                }
                // Saving starts only when the post has at least one image.
                if (item.communityImageList != null && !item.communityImageList.isEmpty()) {
                    saveImages(item.communityImageList);
                }
                break;
            case R.id.go_share:
                //分享
                if (!Utils.isFastClick(view.getId())) {
                    return;
                }
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // 分享 md 上报
                requestNewPageIdMd(FlagBean.MD_FQ, "0", 0, "0", FlagBean.MD_TYPE_3);
                // Only type 1 posts with a goods id and a title are shared. The post's copy text
                // goes to the clipboard first, then the preview image is loaded and shareCommodity
                // continues the flow.
                if (item.shareType == 1 && item.goodsId > 0 && !TextUtils.isEmpty(item.title)) {
                    goodsClickType = 2;
                    sharePosition = position;
                    ClipboardUtil.getInstance().copyText("Label", item.copyWriting);
                    // With no image list the flow stops here, after the text has already been
                    // copied.
                    if (item.communityImageList == null) {
                        return;
                    }
                    // A single image is used directly. With several images, the first one flagged
                    // shareStatus is used; if none is flagged, the preview keeps whatever image it
                    // had before.
                    if (item.communityImageList.size() == 1) {
                        GlideUtils.loadRoundImage(getActivity(), mImageViewShare, item.communityImageList.get(0).image, R.mipmap.ic_launcher, 5);
                    } else {
                        for (ImageBean imageBean : item.communityImageList) {
                            if (imageBean.shareStatus) {
                                GlideUtils.loadRoundImage(getActivity(), mImageViewShare, imageBean.image, R.mipmap.ic_launcher, 5);
                                break;
                            }
                        }
                    }
                    shareCommodity(item);
                }
                break;
        }
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Requests pageNo, which showInfoData has already moved to the next page after the
        // previous response.
        isRefresh = false;
        mPresenter.getCommInfoData(1, pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * 保存图片
     */
    @SuppressLint("CheckResult")
    private void saveImages(ArrayList<ImageBean> images) {
        List<Bitmap> bitmaps = new ArrayList<>();
        Observable.fromIterable(images)
                .map(imageBean -> {
                    Bitmap bitmap = FileUtils.returnBitmap(imageBean.image);
                    bitmaps.add(bitmap);
                    return bitmap;
                }).lastElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> FileUtils.saveyGallery(getBaseActivity(), bitmaps, false),
                        throwable -> ToastUtils.showShort("保存图片失败"));
    }

    /**
     * 绑定商品id
     */
    public void setBindData(long goodsId, String goodsName) {
        // The answer arrives through the presenter in showBindData.
        mPresenter.setDetailData(HttpMap.setBindData(goodsId, goodsName));
    }

    @Override
    public void showBindData(CommodityListBean bean) {
        // A null bean ends the flow with a toast and opens no screen.
        if (bean == null) {
            ToastUtils.showShort("商品优惠券已抢光");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        if (goodsClickType == 1) {
            startActivity(CommodityDetailActivity.class, bundle);
        } else {
            startActivity(ShareImageActivity.class, bundle);
        }
    }

    /**
     * 数据展示
     */
    private void setShareData(CommodityListBean bean) {
        // The title starts with a two-character platform label chosen by getUserType, and the span
        // covers exactly characters 0 to 2 of it. The label changes only when the user type is
        // "1".
        String platForm = "淘宝";
        IconTextSpan span = new IconTextSpan(getActivity(), R.color.orange_dark, "淘宝");
        if ("1".equals(bean.getUserType())) {
            platForm = "天猫";
            span = new IconTextSpan(getActivity(), R.color.red, "天猫");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(platForm + bean.getTitle());
        builder.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTitleShare.setText(builder);
        StringBuilder priceText = new StringBuilder();
        // The lead price is the discount price, or the plain price when the discount is blank, and
        // it is followed by the original price.
        if (!StringUtils.isTrimEmpty(bean.getDiscountPrice())) {
            priceText.append("¥" + bean.getDiscountPrice());
        } else {
            priceText.append("¥" + bean.getPrice());
        }
        //加入一个空格
        priceText.append(' ');
        priceText.append("原价" + "¥" + bean.getPrice());
        SpannableStringBuilder priceSpannable = new SpannableStringBuilder(priceText);
        //设置字体大小 （绝对值,单位：像素）
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(14));
        AbsoluteSizeSpan originalPriceSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(8));
        //设置字体前景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
        ForegroundColorSpan originalPriceColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_666));
        // Example: discount "9.9" and price "19.9" give "¥9.9 原价¥19.9", where "原价" sits at index
        // 5. Characters 0 to 4, including the space, get 14dp in the accent color, and the rest
        // gets 8dp in gray.
        int index = priceText.indexOf("原价");
        //设置字体尺寸
        priceSpannable.setSpan(sizeSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        priceSpannable.setSpan(colorSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体尺寸
        priceSpannable.setSpan(originalPriceSizeSpan, index, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        priceSpannable.setSpan(originalPriceColorSpan, index, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPriceShare.setText(priceSpannable);
        // The coupon line is shown only when a coupon value is present.
        if (!StringUtils.isTrimEmpty(bean.getCouponPrice())) {
            mTvTicketShare.setText("领券立减¥" + bean.getCouponPrice());
            mTvTicketShare.setVisibility(View.VISIBLE);
        } else {
            mTvTicketShare.setVisibility(View.GONE);
        }
    }

    public void requestShareUrl(CommodityListBean bean) {
        // Fetches a short URL for the goods and turns it into a QR code with a logo. Its size is
        // half the preview image's measured width minus 10 px, so it depends on that view having
        // been laid out. A failed result and a request error show the same toast.
        disposableShortUrl = RetrofitUtils.getHttpService()
                .getShareData(HttpMap.setTaoShareData(UserSession.getUserId(), bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccessFul()) {
                        try {
                            Bitmap bitmap = QRCodeUtil.createQRCodeLogoBitmap(result.getData().shortUrl, (mImageViewShare.getMeasuredWidth()) / 2 - 10, BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_qrcode));
                            GlideUtils.loadImageBitmapSize(getActivity(), bitmap, mIvCodeShare, bitmap.getWidth(), bitmap.getHeight());
                            // Waiting 100 ms lets the QR image be drawn into the preview before
                            // skipShare captures mShareLayout as a bitmap.
                            mIvCodeShare.postDelayed(() -> {
                                WaitDialog.dismiss();
                                skipShare();
                            }, 100);
                        } catch (Exception e) {
                            ToastUtils.showShort("分享失败");
                        }

                    } else {
                        ToastUtils.showShort("此商品已下架");
                    }
                }, throwable -> {
                    ToastUtils.showShort("此商品已下架");
                });
    }

    /**
     * 跳转分享
     */
    private void skipShare() {
        // requestEach emits one result for the storage permission. When it is granted, the preview
        // layout is saved as a PNG named after the current time in milliseconds, and the post is
        // looked up by sharePosition. Completing a share then triggers the share-count update for
        // that post's id. A denied permission is only logged.
        shareDisposables = new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Bitmap cacheBitmapFromView = QRCodeUtil.getCacheBitmapFromView(mShareLayout);
                        filePath = FileUtils.getShareFile(getActivity(), cacheBitmapFromView, System.currentTimeMillis() + ".png").getPath();
                        CommInfoData.Data item = infoAdapter.getItem(sharePosition);
                        if (item == null) return;
                        CommShareDialog shareDialog = ShareUtils.getInstance().showCommDialog(getActivity()).setCancel(true);
                        shareDialog.setListner(type -> {
                            // 分享 md 上报
                            requestNewPageIdMd(FlagBean.MD_FQ, "0", FlagBean.MD_SLOT_MINE_NEW_SHARE_PATH, "0", FlagBean.MD_TYPE_2);
                            ShareUtils.getInstance()
                                    .click(type, getShareParams(), 2)
                                    .setOnShareListener(() -> mPresenter.updateGoodsShareCount(item.id + ""));
                        });
                        shareDialog.show();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        LogUtils.dTag("goods share", permission.name + "---show");
                    } else {
                        LogUtils.dTag("goods share", permission.name + "---被拒绝");
                    }
                }, throwable -> LogUtils.d("请求权限erro" + throwable.getMessage()));
    }

    /**
     * 开始加载进入分享界面
     *
     * @param item
     */
    private void shareCommodity(CommInfoData.Data item) {
        //分享跳到分享界面
        if (UserSession.isLogin()) {
            // The post is stored first because the relation path finishes the share asynchronously
            // in getRelation's success callback.
            WaitDialog.show(getActivity(), "载入中...");
            this.shareCommunityBean = item;
            if (isAutoSuccess) {
                WaitDialog.show(getActivity(), "正在加载中");
                setBindData(shareCommunityBean.goodsId, shareCommunityBean.title);
            } else {
                WaitDialog.show(getActivity(), "正在加载中");
                getRelation();
            }
        } else {
            if (!UserSession.isLogin()) {
                showLoginDialog();
            }
        }
    }

    /**
     * 获取渠道关系绑定状态
     */
    private void getRelation() {
        // Success marks the relation as bound. A copy-triggered request then clears isCopyComment
        // and stops; otherwise the pending share continues with shareCommunityBean. The 5 is
        // passed as given.
        mCommonRequest.requestRelationIdCallBack(getActivity(), this, 5, new RequestBindUtils.CallBack() {
            @Override
            public void getRelationIdSuccess() {
                super.getRelationIdSuccess();
                isAutoSuccess = true;
                if (isCopyComment) {
                    isCopyComment = false;
                    return;
                }
                //绑定成功后回调
                if (shareCommunityBean != null) {
                    setBindData(shareCommunityBean.goodsId, shareCommunityBean.title);
                }
            }

            @Override
            public void isRelationId(boolean isRelationId) {
                super.isRelationId(isRelationId);
                if (!isRelationId) {
                    isNeedBind = true;
                }
            }
        });
    }

    /**
     * 显示登录对话框
     */
    private void showLoginDialog() {
        // Choosing "是" opens the login screen; either button closes the dialog.
        SelectDialog.show(getActivity(), "", "登录后即可分享,是否立即登录?", "是", (dialog, which) -> {
            startActivity(LoginActivity.class);
            dialog.dismiss();
        }, "否", (dialog, which) -> dialog.dismiss());
    }

    /**
     * 得到分享参数
     */
    private ShareParams getShareParams() {
        //组织分享参数
        ShareParams shareParams = new ShareParams();
        // Without a saved file the params are still returned, but with no share type or image set,
        // after a toast.
        if (filePath != null) {
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImagePath(filePath);
        } else {
            ToastUtils.showShort("分享失败，请重新分享");
        }
        return shareParams;
    }

    @Override
    public void showTaokouling(String taokouToken, int adapterPosition) {
        // An empty token is ignored. Otherwise the token is stored on the item so the row shows
        // it, and it is copied with the same single-listener clipboard toast used by the copy
        // button.
        if (StringUtils.isEmpty(taokouToken)) {
            return;
        }
        CommInfoData.Data item = infoAdapter.getItem(adapterPosition);
        item.commentaryCopy = taokouToken;
        // Adding 1 turns the data index into a RecyclerView position, because the one header view
        // takes position 0.
        infoAdapter.notifyItemChanged(adapterPosition + 1);
        ClipboardUtil.getInstance().removeAllListener();
        ClipboardUtil.getInstance().copyText("Label", taokouToken);
        ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(clipboard -> {
            if (clipboard.getPrimaryClip() != null) {
                ToastUtils.showShort("淘口令已复制");
            }
        });
    }

    @Override
    public void updateGoodsShareCount(Integer shareCount) {
        // Does nothing when the count or the item is missing; setData swaps the item at
        // sharePosition so its row redraws with the new count.
        CommInfoData.Data item = infoAdapter.getItem(sharePosition);
        if (item == null || shareCount == null) return;
        item.shareCount = shareCount;
        infoAdapter.setData(sharePosition, item);
    }

    /**
     * 预览view分享
     */
    private void initShareView() {
        // The preview is added to the visible hierarchy so it gets measured and drawn.
        // requestShareUrl reads its width and skipShare captures it as a bitmap.
        @SuppressLint("InflateParams") View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_share_image, null);
        mFrameLayout1.addView(shareView);
        mTitleShare = shareView.findViewById(R.id.tv_title);
        mTvPriceShare = shareView.findViewById(R.id.tv_price);
        mTvTicketShare = shareView.findViewById(R.id.tv_ticket);
        mImageViewShare = shareView.findViewById(R.id.img);
        mIvCodeShare = shareView.findViewById(R.id.iv_code);
        mShareLayout = shareView.findViewById(R.id.share_rl);
    }

    //取消订阅
    @Override
    public void onDestroy() {
        // Disposes the two stored share subscriptions and releases the shared CommonRequest.
        super.onDestroy();
        disposable(shareDisposables);
        disposable(disposableShortUrl);
        if (mCommonRequest != null) {
            mCommonRequest.recyler();
        }
    }

    /**
     * 当进行分享文章之后，返回刷新状态
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag("commv2", "onResume");
        // Only a pending article share triggers a refresh of the tip when the screen resumes.
        if (IS_CLICK_ARTICLE_SHARE) {
            refreshTipsStatus();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag("commv2", "onHiddenChanged " + hidden);
        // Each time the fragment becomes visible again, the tip check runs, whatever the flag's
        // value.
        if (!hidden) {
            refreshTipsStatus();
        }
    }

    /**
     * 关闭 rx，解除绑定
     */
    private void disposable(Disposable disposable) {
        // Null-safe, and does nothing when the subscription is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * 当进行分享文章之后，返回刷新状态
     */
    private void refreshTipsStatus() {
        // A hidden tip always reloads the hot-article data, for example after a login, but leaves
        // the flag as it was. A visible tip reloads only when the flag is set, and then clears it.
        // A logged-out user or a missing view changes nothing.
        if (!UserSession.isLogin() || mTipsNewUserShareView == null) return;
        if (mTipsNewUserShareView.getVisibility() == View.GONE) {
            mPresenter.getHotArticleInfo();
        } else if (mTipsNewUserShareView.getVisibility() == View.VISIBLE && IS_CLICK_ARTICLE_SHARE) {
            mPresenter.getHotArticleInfo();
            IS_CLICK_ARTICLE_SHARE = false;
        }
    }

}
