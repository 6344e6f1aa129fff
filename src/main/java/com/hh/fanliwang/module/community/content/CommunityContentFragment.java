/*
 * Shows a paged feed of community posts for one category, with a banner header, pull-to-refresh
 * and load-more paging, all loaded through the presenter. Presenter callbacks (showInfoData,
 * showBannerData, showBindData, showTaokouling, shareLockFansResult) either update the list or
 * continue a share or copy flow. A product post is shared in several steps: getRelation (skipped
 * once isAutoSuccess is set), then setBindData, then showBindData, which fills the share card kept
 * in mFrameLayout1, then requestShareUrl draws a QR code, and skipShare saves the card as an image
 * and opens the share dialog. Other posts share a downloaded image directly, or a lock-fans card
 * that is briefly attached to the activity's content view. The field type decides whether a bind
 * result opens the detail page or the share card, and pageNo and isRefresh together drive paging.
 */
package com.hh.fanliwang.module.community.content;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hazz.baselibs.glide.GlideApp;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.adapter.CommInfoAdapter;
import com.hh.fanliwang.module.adapter.holder.CustomRoundViewHolder;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.taocoupon.activity.CommodityDetailActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebActiveActivity;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.commodity.CommContentData;
import com.hh.fanliwang.network.entity.commodity.CommContentInfo;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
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
import com.hh.fanliwang.widget.IconTextSpan;
import com.kongzue.dialog.v2.Pop;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityContentFragment extends BaseLazyFragment<CommContentPresenter> implements CommContentContract.View,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener, CommInfoAdapter.OnImageClickListener {
    @BindView(R.id.list_content)
    RecyclerView list_content;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.network_error_layout)
    LinearLayout mNetworkErrorLayout;
    @BindView(R.id.frame_layout1)
    FrameLayout mFrameLayout1;
    private Context mContext;
    /**
     * Page number sent with the next feed request. refresh() resets it to 1, and each non-null
     * showInfoData result moves it forward by one.
     */
    private int pageNo = 1;
    /**
     * Category id taken from the arguments. It is sent with every feed and banner request, and the
     * value 1 also triggers the extra requestNewPageIdMd call in onLazyLoad.
     */
    private int typeId;
    /**
     * True means the next feed result replaces the list. False means it is appended and decides
     * the load-more footer state.
     */
    private boolean isRefresh = true;
    private CommonRequest mCommonRequest;
    private Banner mBanner;
    private CommInfoAdapter infoAdapter;
    /**
     * Post remembered by shareCommodity so that the getRelation success callback can go on to call
     * setBindData for it.
     */
    private CommInfoData.Data shareCommunityBean;
    /**
     * Set when getRelation succeeds and cleared on LOGIN_OUT. While true, share and copy call the
     * presenter directly instead of requesting the relation first.
     */
    private boolean isAutoSuccess;
    /**
     * Set when the relation is missing. onActivityResult for request code 5 consumes it to ask for
     * the relation state again.
     */
    private boolean isNeedBind;
    private int adapterPos;
    /**
     * 1.商品详情界面  2.分享界面
     */
    private int type;
    /**
     * Marks a relation request started by the copy button, so the success callback only clears
     * this flag and does not start a bind request.
     */
    private boolean isCopyComment;
    /**
     * Views of the off-screen share card built by initShareView; setShareData and requestShareUrl
     * fill them before skipShare turns mShareLayout into a bitmap.
     */
    private TextView mTitleShare;
    private TextView mTvPriceShare;
    private TextView mTvTicketShare;
    private ImageView mImageViewShare;
    private ImageView mIvCodeShare;
    private RelativeLayout mShareLayout;
    /**
     * Path of the last share-card image written by skipShare, read by getShareParams.
     */
    public String filePath;
    /**
     * Both disposables are disposed in onDestroy so pending permission or network callbacks do not
     * reach a destroyed fragment.
     */
    private Disposable shareDisposables;
    private Disposable disposableShortUrl;
    /**
     * 复制文案
     */
    private String copyText = "[购买步骤]:长按识别二维码--复制淘口令--打开手机淘宝领券下单";
    private String copyWriting;
    /**
     * Adapter position of the post in the product share flow; skipShare reads the item at this
     * position for its reward flag and id.
     */
    private int sharePosition;


    private Integer[] integers;

    /**
     * Wires the adapter listeners and builds the list and the share card before reading the
     * arguments. Without arguments no request is sent and typeId stays 0.
     */
    @Override
    public void onLazyLoad() {
        Bundle bundle = getArguments();
        mCommonRequest = CommonRequest.getInstance();
        infoAdapter = new CommInfoAdapter(null);
        infoAdapter.setOnImageClickListener(this);
        infoAdapter.setOnItemChildClickListener(this);
        infoAdapter.setOnLoadMoreListener(this);
        // Paging is handled by the adapter's load-more listener (onLoadMoreRequested), so the
        // refresh layout only handles pull-to-refresh.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setOnRefreshListener(this);
        initAdapter();
        initShareView();
        if (bundle != null) {
            typeId = bundle.getInt("typeId", 0);
            // pageNo is still 1 here; showInfoData advances it once the first page arrives.
            mPresenter.getCommInfoData(typeId, pageNo);
            mPresenter.getCommBanner(typeId);
            if (typeId == 1) {
                requestNewPageIdMd(FlagBean.MD_FQ, typeId + "", 0, "0", FlagBean.MD_TYPE_1);
            }
        }
    }



    @Override
    protected CommContentPresenter createPresenter() {
        return new CommContentPresenter();
    }

    /**
     * mContext is kept from creation on; the long-press popup, the lock-fans Glide load and the
     * share file writers use it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getActivity();

    }


    /**
     * Downloads each image on the io thread, collecting the bitmaps in listImage. lastElement
     * makes the subscriber run once, after every image has been fetched, and it then saves the
     * whole list to the gallery on the main thread. Example: three images run the map three times,
     * and saveyGallery gets a list of three. Any failing download ends the chain with the failure
     * toast, and nothing is saved.
     */
    @SuppressLint("CheckResult")
    private void saveImages(ArrayList<ImageBean> list) {
        List<Bitmap> listImage = new ArrayList<>();
        //单张图片以及多张图片处理方法
        Observable.fromIterable(list)
                .map(imageBean -> {
                    Bitmap bitmap = FileUtils.returnBitmap(imageBean.image);
                    listImage.add(bitmap);
                    return bitmap;
                })
                .lastElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    FileUtils.saveyGallery(getBaseActivity(), listImage, false);
                }, throwable -> ToastUtils.showShort("保存图片失败"));

    }

    /**
     * The banner header is inflated without a parent and added as an adapter header, so it scrolls
     * with the posts and takes adapter layout position 0. That offset is why showTaokouling
     * notifies position + 1.
     */
    private void initAdapter() {
        list_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_content.setAdapter(infoAdapter);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.header_banner_comm, null);
        mBanner = view.findViewById(R.id.banner);
        infoAdapter.addHeaderView(view);
        infoAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_community, (ViewGroup) list_content.getParent(), false));
    }

    /**
     * beans and urlList are parallel lists built in showBannerData, so a clicked page index also
     * picks the matching BannerBean. Pages rotate automatically every 3000 ms.
     */
    private void initBanner(List<BannerBean> beans, List<String> urlList) {
        mBanner.setBannerStyle(0)
                .setAutoPlay(true)
                .setPages(urlList, CustomRoundViewHolder::new)
                .setDelayTime(3000)
                .setOnBannerClickListener(position -> {
                    BannerBean bannerBean = beans.get(position);
                    // Passes the banner slot and the banner id before Skip.skipConfig handles the
                    // banner's target.
                    requestNewPageIdMd(FlagBean.MD_FQ, typeId+"", FlagBean.MD_SLOT_BANNER, bannerBean.id + "", FlagBean.MD_TYPE_2);
                    Skip.skipConfig(mCommonRequest, getActivity(), this, CommonRequestBean.getBannerRequestBean(bannerBean));
                })
                .start();
    }

    /**
     * The share card is attached to mFrameLayout1 rather than left detached, so it takes part in
     * layout; requestShareUrl reads the measured width of mImageViewShare, and skipShare draws
     * mShareLayout to a bitmap.
     */
    private void initShareView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_share_image, null);
        mFrameLayout1.addView(inflate);
        mTitleShare = inflate.findViewById(com.drabevia.sdk.mdsdk.R.id.tv_title);
        mTvPriceShare = inflate.findViewById(R.id.tv_price);
        mTvTicketShare = inflate.findViewById(R.id.tv_ticket);
        mImageViewShare = inflate.findViewById(R.id.img);
        mIvCodeShare = inflate.findViewById(R.id.iv_code);
        mShareLayout = inflate.findViewById(R.id.share_rl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_content;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean useEventBus() {
        // Registers this fragment with EventBus so onEvent receives MessageEvent posts on the main
        // thread.
        return true;
    }

    private void initListener() {

    }

    /**
     * Stops the pull-to-refresh spinner, and marks an in-progress load-more as failed so the
     * adapter can offer a retry. A network error swaps the list for the error layout, whose
     * mBtnRefresh button calls refresh().
     */
    @Override
    public void showError(String errorMsg, boolean isNetWorkError) {
        ToastUtils.showShort(errorMsg);
        refresh_layout.finishRefresh();
        if (infoAdapter != null && infoAdapter.isLoading()) {
            infoAdapter.loadMoreFail();
        }
        if (isNetWorkError) {
            list_content.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkErrorView() {
        list_content.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    /**
     * Moves pageNo forward and switches back from the error layout, as showInfoData does, but does
     * not change the adapter.
     */
    @Override
    public void showContent(CommContentData commContentData) {
        refresh_layout.finishRefresh();
        list_content.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        pageNo++;
        List<CommContentInfo> list = commContentData.data;
        int size = 0;
        if (list != null) {
            size = commContentData.data.size();
        }

    }

    /**
     * A null bean means the coupon is gone and ends the flow with a toast. When type is 1 the
     * product opens in CommodityDetailActivity under the key "bean"; any other value fills the
     * share card and requests the QR link.
     */
    @Override
    public void showBindData(CommodityListBean bean) {
        if (bean == null) {
            ToastUtils.showShort("商品优惠券已抢光");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        if (type == 1) {
            startActivity(CommodityDetailActivity.class, bundle);

        } else {
            setShareData(bean);
            requestShareUrl(bean);
        }

    }

    private void goAuto() {
        isNeedBind = true;
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&view=wap&redirect_uri=https://callback.example/pid/callBack&state=" + UserSession.getUserId() + "&view=wap");
        bundle.putString("title", "淘宝授权");
        startActivity(WebActiveActivity.class, bundle);
    }

    /**
     * Applies one feed page. On refresh the list is replaced whatever its size. On load-more,
     * fewer than 10 items ends paging and 10 or more keeps it open. Example: a load-more page of 7
     * items is appended and loadMoreEnd(false) shows the end footer, while a page of 10 calls
     * loadMoreComplete so scrolling asks for pageNo again. checkFullPage then lets the adapter
     * turn off load-more when the items do not fill the list.
     */
    @Override
    public void showInfoData(CommInfoData infoData) {
        refresh_layout.finishRefresh();
        list_content.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        if (infoAdapter == null) {
            return;
        }
        if (infoData == null) {
            // A null result ends paging. On refresh isRefresh is true, so the end footer is hidden
            // rather than shown under an empty list.
            infoAdapter.loadMoreEnd(isRefresh);
            return;
        }
        pageNo++;
        List<CommInfoData.Data> list = infoData.data;
        int size = 0;
        if (list != null) {
            size = infoData.data.size();
        }
        if (isRefresh) {
            infoAdapter.setNewData(list);
        } else {
            if (size > 0) {
                infoAdapter.addData(list);
            }
            if (size < 10) {
                infoAdapter.loadMoreEnd(isRefresh);
            } else {
                infoAdapter.loadMoreComplete();
            }
        }
        infoAdapter.checkFullPage(list_content);
    }

    /**
     * Hides the banner when there is no data. Otherwise it sizes the banner height from the screen
     * width and builds the URL list that initBanner pairs with the beans.
     */
    @Override
    public void showBannerData(List<BannerBean> bean) {
        if (mBanner == null) {
            return;
        }
        if (bean == null || bean.isEmpty()) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth();
            //按照图片尺寸 一般不需要改动
            layoutParams.height = (screenWidth * 107 / 355) - ConvertUtils.dp2px(10);

            List<String> urlList = new ArrayList<>();
            for (BannerBean bannerBean : bean) {
                String photoUrl = bannerBean.photoUrl;
                // URLs without "http", such as "//host/a.png", get "https:" put in front so they
                // can be loaded.
                if (!photoUrl.contains("http")) {
                    photoUrl = "https:" + photoUrl;
                }
                urlList.add(photoUrl);
            }
            initBanner(bean, urlList);
        }
    }

    @Override
    public void showTaokouling(String taoKouLing, int position) {
        if (StringUtils.isEmpty(taoKouLing)) {
            return;
        }
        infoAdapter.getItem(position).commentaryCopy = taoKouLing;
        infoAdapter.notifyItemChanged(position + 1);
        ClipboardUtil.getInstance().removeAllListener();
        ClipboardUtil.getInstance().copyText("Label", taoKouLing);
        ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(clipboardManager -> {
            if (clipboardManager.getPrimaryClip() != null) {
                ToastUtils.showShort("评论已复制");
            }
        });
    }

    @Override
    public void shareLockFansResult(String goodsUrl, String imageUrl, boolean shareReward, int shareId) {
        requestPermission(goodsUrl, imageUrl, shareReward, shareId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        int code = event.getCode();
        // LOGIN_OUT clears the cached authorization and reloads from page 1, so the next share
        // or copy asks for the relation again.
        if (code == MessageEvent.LOGIN_OUT) {
            isAutoSuccess = false;
            refresh();
        }
    }

    /**
     * Fills the share card: the title with a platform badge (userType "1" picks the second label),
     * a price line styled in two parts, and the coupon line.
     */
    private void setShareData(CommodityListBean data) {
        //0是淘宝，1是天猫
        String title = "淘宝";
        IconTextSpan span = new IconTextSpan(getActivity(), R.color.orange_dark, "淘宝");
        if ("1".equals(data.getUserType())) {
            title = "天猫";
            span = new IconTextSpan(getActivity(), R.color.red, "天猫");
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(title + data.getTitle());
        // Both platform labels are two characters long, so the badge span always covers indices 0
        // to 2 of the title.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTitleShare.setText(spannableString);
        StringBuilder boldPriceContent = new StringBuilder();
        // Shows the discount price when it is not blank, otherwise the regular price, so the large
        // figure is never empty when a price exists.
        if (!StringUtils.isTrimEmpty(data.getDiscountPrice())) {
            boldPriceContent.append("¥" + data.getDiscountPrice());
        } else {
            boldPriceContent.append("¥" + data.getPrice());
        }
        boldPriceContent.append(' ');

        boldPriceContent.append("原价¥" + data.getPrice());

        SpannableStringBuilder priceOrigin = new SpannableStringBuilder(boldPriceContent);

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(14));
        AbsoluteSizeSpan originalPriceSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(8));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
        ForegroundColorSpan originalPriceColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_666));

        // Everything before "原价", including the separating space, gets the large accent style, and
        // the rest gets the small gray style. Example: discount 19.9 and price 39 give "¥19.9
        // 原价¥39", index = 6 and length 11.
        int index = boldPriceContent.indexOf("原价");
        priceOrigin.setSpan(absoluteSizeSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//字体大小
        priceOrigin.setSpan(foregroundColorSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//字体颜色
        priceOrigin.setSpan(originalPriceSizeSpan, index, boldPriceContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        priceOrigin.setSpan(originalPriceColorSpan, index, boldPriceContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色

        mTvPriceShare.setText(priceOrigin);
        // The coupon line is hidden when there is no coupon price, so a value left on the reused
        // card by an earlier share does not show.
        if (!StringUtils.isTrimEmpty(data.getCouponPrice())) {
            mTvTicketShare.setText("领券立减¥" + data.getCouponPrice());
            mTvTicketShare.setVisibility(View.VISIBLE);
        } else {
            mTvTicketShare.setVisibility(View.GONE);
        }

    }


    /**
     * Fetches a short link for the product, draws it as a QR code with a logo, and loads it into
     * the card. An unsuccessful response and a request error both end with the same removed-item
     * toast.
     */
    public void requestShareUrl(CommodityListBean contentBean) {
        disposableShortUrl = RetrofitUtils.getHttpService()
                .getShareData(HttpMap.setTaoShareData(UserSession.getUserId(), contentBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taoBaseBean -> {
                    if (taoBaseBean.isSuccessFul()) {
                        // The QR side is half the measured width of the card image minus 10 px;
                        // for example, a 600 px image gives 290 px.
                        Bitmap qrCode = QRCodeUtil.createQRCodeLogoBitmap(taoBaseBean.getData().shortUrl, (mImageViewShare.getMeasuredWidth() / 2 - 10), BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_qrcode));
                        GlideUtils.loadImageBitmapSize(getActivity(), qrCode, mIvCodeShare, qrCode.getWidth(), qrCode.getHeight());
                        // The 100 ms delay gives the QR image time to reach the card before
                        // skipShare draws the card to a bitmap.
                        mIvCodeShare.postDelayed(() -> {
                            WaitDialog.dismiss();
                            skipShare(contentBean.getNumIid());
                        }, 100);

                    } else {
                        ToastUtils.showShort("此商品已下架");
                    }
                }, throwable -> {
                    ToastUtils.showShort("此商品已下架");
                });
    }

    /**
     * Needs storage permission. It draws mShareLayout to a timestamped PNG, keeps its path in
     * filePath, then opens the share dialog. A denied permission is only logged and no dialog
     * appears.
     */
    private void skipShare(long commId) {
        shareDisposables = new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                Bitmap bitmap = QRCodeUtil.getCacheBitmapFromView(mShareLayout);
                File shareFile = FileUtils.getShareFile(getActivity(), bitmap, System.currentTimeMillis() + ".png");
                filePath = shareFile.getPath();

                CommInfoData.Data item = infoAdapter.getItem(sharePosition);
                CommShareDialog shareDialog = ShareUtils.getInstance().showCommDialog(getActivity());
                shareDialog.setListner(position -> {
                    // Shares the card image with mode 2. The share listener asks for the share
                    // coin only when the post has shareReward set, and logged-in users also
                    // trigger clickCommunity with type "1" and the product id.
                    ShareUtils.getInstance().click(position, getShareParams(), 2).setOnShareListener(() -> {
                        if (item.shareReward) {
                            mPresenter.getCommshareCoin(item.id);
                        }
                    });
                    String userId = UserSession.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        mPresenter.clickCommunity((int) commId, "1", userId);
                    }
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
     * With no file path the toast is shown, and the returned params have no image path or share
     * type.
     */
    private ShareParams getShareParams() {
        ShareParams contentParams = new ShareParams();
        if (filePath != null) {
            contentParams.setShareType(Platform.SHARE_IMAGE);
            contentParams.setImagePath(filePath);
        } else {
            ToastUtils.showShort("分享失败，请重新分享");
        }
        return contentParams;
    }

    /**
     * Called by pull-to-refresh, the retry button and logout. It resets paging so that
     * showInfoData replaces the list, and reloads the banner as well.
     */
    private void refresh() {
        isRefresh = true;
        pageNo = 1;
        mPresenter.getCommBanner(typeId);
        mPresenter.getCommInfoData(typeId, pageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        mPresenter.getCommInfoData(typeId, pageNo);
    }

    @OnClick(R.id.mBtnRefresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnRefresh:
                // refresh() runs only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    refresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommContentInfo bean = (CommContentInfo) adapter.getItem(position);
        if (bean.goodsId > 0 && !TextUtils.isEmpty(bean.title)) {
            adapterPos = position;
            WaitDialog.show(getActivity(), "载入中...");
            type = 1;
            setBindData(bean.goodsId, bean.title);
            setClickData(bean.id + "");
            String userId = UserSession.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                mPresenter.clickCommunity(bean.id, "2", userId);
            }
        } else {
            if (!TextUtils.isEmpty(bean.goodsCourseUrl)) {
                String userId = UserSession.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    mPresenter.clickCommunity(bean.id, "2", userId);
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.goodsCourseUrl);
                startActivity(WebContentActivity.class, bundle);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommInfoData.Data bean = (CommInfoData.Data) adapter.getItem(position);
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.go_share:
                // Sharing needs a logged-in user; the login page opens instead and nothing is
                // copied or shared.
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                requestNewPageIdMd(FlagBean.MD_FQ, typeId + "", 0, "0", FlagBean.MD_TYPE_2);
                // shareType 1 marks a product post, which goes through the bind and QR card flow;
                // any other post shares a picture directly or through the lock-fans card.
                if (bean.shareType == 1) {
                    if (bean.goodsId > 0 && !TextUtils.isEmpty(bean.title)) {
                        type = 2;
                        sharePosition = position;
                        //自动打开点击复制文案
                        ClipboardUtil.getInstance().removeAllListener();
                        ClipboardUtil.getInstance().copyText("Label", bean.copyWriting);
                        ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(clipboardManager -> {
                            if (clipboardManager.getPrimaryClip() != null) {
                                if (!StringUtils.isEmpty(clipboardManager.getPrimaryClip().getItemAt(0).getText()))
                                    ToastUtils.showShort("文案已复制");
                            }
                        });
                        // A post without an image list stops here, after the copy, and no share
                        // starts.
                        if (bean.communityImageList == null) return;
                        // A single image is used whatever its shareStatus. With several, the first
                        // one flagged with shareStatus is used, and if none is flagged the card
                        // keeps its previous image.
                        if (bean.communityImageList.size() != 1) {
                            for (ImageBean imageBean : bean.communityImageList) {
                                if (imageBean.shareStatus) {
                                    //glide 图片加载
                                    GlideUtils.loadRoundImage(getActivity(), mImageViewShare, imageBean.image, R.mipmap.ic_launcher, 5);
                                    break;
                                }
                            }
                        } else {
                            GlideUtils.loadRoundImage(getActivity(), mImageViewShare, bean.communityImageList.get(0).image, R.mipmap.ic_launcher, 5);
                        }
                        shareCommodity(bean);
                    }
                } else {
                    //自动打开点击复制文案
                    ClipboardUtil.getInstance().removeAllListener();
                    ClipboardUtil.getInstance().copyText("Label", bean.copyWriting);
                    ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(clipboardManager -> {
                        if (clipboardManager.getPrimaryClip() != null) {
                            ToastUtils.showShort("文案已复制");
                        }
                    });
                    //是否加密粉丝
                    if (bean.lockFans) {
                        if (bean.communityImageList == null) return;
                        if (bean.communityImageList.size() != 1) {
                            for (ImageBean imageBean : bean.communityImageList) {
                                if (imageBean.shareStatus) {
                                    mPresenter.shareByLockFans(imageBean.image, bean.shareReward, bean.id);
                                    break;
                                }
                            }
                        } else {
                            mPresenter.shareByLockFans(bean.communityImageList.get(0).image, bean.shareReward, bean.id);
                        }

                    } else {
                        shareImage(bean);
                    }
                }
                break;
            case R.id.go_save_img:

                if (Utils.isFastClick()) {
                    // A missing or empty image list saves nothing, so saveImages always gets at
                    // least one image.
                    if (bean.communityImageList == null || bean.communityImageList.isEmpty()) {
                        return;
                    }
                    saveImages(bean.communityImageList);
                }
                break;
            case R.id.go_copy:
                // Product posts need a code from the presenter, delivered to showTaokouling.
                // Without a cached relation, the flag only starts getRelation, and the success
                // callback clears it, so the user taps copy again to fetch the code.
                if (bean.shareType == 1) {
                    if (!UserSession.isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (isAutoSuccess) {
                        if (bean.goodsId != 0) {
                            mPresenter.getTaokouling(bean.id, bean.goodsId, UserSession.getUserId(), position);
                        }
                    } else {
                        isCopyComment = true;
                        WaitDialog.show(getActivity(), "正在加载中");
                        getRelation();
                    }
                } else {
                    // Non-product posts copy commentaryCopy directly.
                    ClipboardUtil.getInstance().removeAllListener();
                    ClipboardUtil.getInstance().copyText("Label", bean.commentaryCopy);
                    ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(clipboardManager -> {
                        if (clipboardManager.getPrimaryClip() != null) {
                            ToastUtils.showShort("评论已复制");
                        }
                    });
                }
                break;
            case R.id.go_buy:
                // Same detail-page path as onItemClick, without the click calls.
                if (bean.goodsId > 0 && !TextUtils.isEmpty(bean.title)) {
                    adapterPos = position;
                    WaitDialog.show(getActivity(), "载入中...");
                    type = 1;
                    setBindData(bean.goodsId, bean.title);
                }
                break;
        }

    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        CommContentInfo data = (CommContentInfo) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_content:
                Pop.show(mContext, view, "复制", 0, 0
                        , (dialog, v) -> {
                            ClipboardUtil.getInstance().copyText("Label", data.copyWriting);
                            ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(clipboardManager -> {
                                if (clipboardManager.getPrimaryClip() != null) {
                                    ClipboardUtil.getInstance().removeAllListener();
                                    ToastUtils.showShort("复制成功");
                                }
                            });
                        });

            default:
                break;
        }
        return false;
    }

    /**
     * 请求商品绑定数据
     *
     * @param itemId    商品id
     * @param goodsName 商品name
     */
    public void setBindData(long itemId, String goodsName) {
        // The presenter's answer arrives in showBindData, where type chooses between the detail
        // page and the share card.
        mPresenter.setDetailData(HttpMap.setBindData(itemId, goodsName));
    }

    /**
     * 上报点击数据
     *
     * @param goodsId 内容id
     */
    public void setClickData(String goodsId) {
        mPresenter.setClickData(HttpMap.setBindDataClick(goodsId));
    }

    /**
     * Only logged-in users get here; others see the login dialog. The bean is stored for the
     * getRelation callback. With a cached relation the bind request goes out at once; otherwise it
     * waits for the relation request to succeed.
     */
    private void shareCommodity(CommInfoData.Data bean) {
        if (UserSession.isLogin()) {
            WaitDialog.show(getActivity(), "载入中...");
            shareCommunityBean = bean;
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
                return;
            }
        }
    }

    /**
     * Offers to open the login page; both buttons close the dialog.
     */
    private void showLoginDialog() {
        SelectDialog.show(getActivity(), "", "登录后即可分享,是否立即登录?", "是", (dialog, v) -> {
            startActivity(LoginActivity.class);
            dialog.dismiss();
        }, "否", (dialog, v) -> {
            dialog.dismiss();
        });
    }

    /**
     * Needs storage permission before showing the share dialog. After a platform is picked, the
     * first image flagged with shareStatus (an empty string when none is) is downloaded on the io
     * thread, written as a timestamped JPG and shared with mode 2. An empty or missing image list
     * makes the pick do nothing.
     */
    private void shareImage(CommInfoData.Data bean) {
        shareDisposables = new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        CommShareDialog shareDialog = ShareUtils.getInstance().showCommDialog(getActivity());
                        ShareParams contentParams = new ShareParams();
                        contentParams.setShareType(Platform.SHARE_IMAGE);
                        shareDialog.setListner(position -> {
                            if (bean.communityImageList == null) return;
                            if (bean.communityImageList.isEmpty()) {
                                return;
                            }
                            String image = "";
                            for (ImageBean imageBean : bean.communityImageList
                            ) {
                                if (imageBean.shareStatus) {
                                    image = imageBean.image;
                                    break;
                                }
                            }

                            Observable.just(image)
                                    .map(s -> FileUtils.returnBitmap(s))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Bitmap>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            // The wait dialog is closed as soon as the download
                                            // starts, and again when the bitmap arrives.
                                            WaitDialog.dismiss();
                                        }

                                        @Override
                                        public void onNext(Bitmap bitmap) {
                                            WaitDialog.dismiss();
                                            File shareFile = FileUtils.getShareFile(mContext, bitmap, "community_share" + System.currentTimeMillis() + ".jpg");
                                            contentParams.setImagePath(shareFile.getPath());
                                            ShareUtils.getInstance().click(position, contentParams, 2).setOnShareListener(() -> {
                                                if (bean.shareReward) {
                                                    mPresenter.getCommshareCoin(bean.id);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtils.showShort("分享失败，请重新分享");
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        });
                        shareDialog.show();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        LogUtils.d(permission.name + "---show");
                    } else {
                        LogUtils.d(permission.name + "---被拒绝");
                    }
                }, (throwable) -> {
                    LogUtils.d("请求权限erro" + throwable.getMessage());
                });

    }


    @Override
    public void onImageClick(ArrayList<ImageBean> list, int position) {
        ArrayList<String> viewList = new ArrayList<>();
        for (ImageBean bean : list) {
            viewList.add(bean.image);
        }
        Utils.showImages(getActivity(), position, viewList);
        LogUtils.dTag("comm", position);
    }

    /**
     * Disposes pending share work, removes the clipboard listeners registered here, and lets
     * mCommonRequest release its resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable(shareDisposables);
        disposable(disposableShortUrl);
        ClipboardUtil.getInstance().removeAllListener();
        if (mCommonRequest != null) {
            mCommonRequest.recyler();
        }
    }

    /**
     * Null-safe, and skips a disposable that is already disposed.
     */
    private void disposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The 5 passed here is the same request code that onActivityResult checks. On success the
     * relation is cached in isAutoSuccess; a copy-started request only clears its flag, while a
     * share-started one goes on with the stored post. A missing relation sets isNeedBind so the
     * state is checked again when that result comes back.
     */
    private void getRelation() {
        mCommonRequest.requestRelationIdCallBack(getActivity(), this, 5, new RequestBindUtils.CallBack() {
            @Override
            public void getRelationIdSuccess() {
                super.getRelationIdSuccess();
                isAutoSuccess = true;
                if (isCopyComment) {
                    isCopyComment = false;
                } else if (shareCommunityBean != null) {
                    setBindData(shareCommunityBean.goodsId, shareCommunityBean.title);
                }
            }

            @Override
            public void isRelationId(boolean hasRelation) {
                super.isRelationId(hasRelation);
                if (!hasRelation) {
                    isNeedBind = true;
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void requestPermission(String goodsUrl, String imageUrl, boolean shareReward, int shareId) {

        ViewGroup rootView = (ViewGroup) this.getBaseActivity().findViewById(android.R.id.content);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_share_comm_lock_fans_img, null);
        final RelativeLayout share = (RelativeLayout) view.findViewById(R.id.view);
        final ImageView qrCode = (ImageView) view.findViewById(R.id.iv_qr_code);

        new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                CommShareDialog shareDialog = ShareUtils.getInstance().showCommDialog(getActivity());
                ShareParams contentParams = new ShareParams();
                contentParams.setShareType(Platform.SHARE_IMAGE);
                shareDialog.setListner(position -> {
                    SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            share.setBackgroundDrawable(resource);

                            // The QR side is the measured QR view width plus 10 dp, which needs
                            // the card to have been laid out in the content view.
                            Bitmap qrCodeImage = QRCodeUtil.createQRCodeLogoBitmap(goodsUrl, qrCode.getMeasuredWidth() + SizeUtils.dp2px(10), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_share_qrcode));
                            qrCode.setImageBitmap(qrCodeImage);

                            Bitmap bitmap = ImageUtils.view2Bitmap(view);
                            File shareImageFile = FileUtils.getShareFile(mContext, bitmap, "txc_share_comm" + System.currentTimeMillis() + ".png");
                            contentParams.setImagePath(shareImageFile.getPath());

                            ShareUtils.getInstance().click(getBaseActivity(), position, contentParams, 0).setOnShareListener(() -> {
                                if (shareReward) {
                                    mPresenter.getCommshareCoin(shareId);
                                }
                            });

                            // The card is removed after its image is written, and also on a failed
                            // image load or a denied permission.
                            rootView.removeView(view);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            rootView.removeView(view);
                        }

                    };

                    GlideApp.with(mContext)
                            .load(imageUrl)
                            .into(target);
                });
                shareDialog.show();
            } else {
                rootView.removeView(view);
            }
        }, (throwable) -> {
            LogUtils.d("请求权限erro" + throwable.getMessage());
        });

        // The card is attached to the activity's content view so it is laid out before it is drawn
        // to a bitmap.
        rootView.addView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // Only a successful result for code 5 with isNeedBind set re-queries the relation
                // state, and the flag is cleared first so this runs once per bind attempt.
                if (Activity.RESULT_OK == resultCode) {
                    if (isNeedBind) {
                        isNeedBind = false;
                        mCommonRequest.getRelationIdState();
                    }
                }
                break;
        }
    }
}
