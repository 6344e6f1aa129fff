/*
 * Binds a mixed news feed in a RecyclerView: plain, large, small and three-picture articles,
 * inline videos, open ad SDK feed ads, a hot-search grid and red-packet coupon rows. The
 * constructor maps each item type to its layout, and convert dispatches on the holder's view type
 * to one helper per kind. Ad rows go through setAdInfoByToutiao, which registers the whole row
 * with the SDK so clicks and shows are reported through the host BaseActivity, using isHybrid and
 * tabId. Video rows each build a player that auto-starts off mobile data, reports timing through
 * callBack, and on completion scrolls mRecyclerView to a following video row. So setRecyclerView
 * must have been called before that happens.
 */
package com.hh.fanliwang.module.events.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.listener.OnNewsAdShowListener;
import com.hh.fanliwang.module.BdSearchAdapter;
import com.hh.fanliwang.module.adapter.base.XZBaseMultiItemAdapter;
import com.hh.fanliwang.module.search.BdSearchResultActivity;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.SearchBean;
import com.hh.fanliwang.network.entity.event.NewsMultiItem;
import com.hh.fanliwang.network.entity.event.RewardCouponVo;
import com.hh.fanliwang.utils.DateUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.widget.GridItemBdDecoration;
import com.hh.fanliwang.widget.video.CustomVideoPlayerV2;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Item types without an addItemType mapping in the constructor have no layout here. convert
 * ignores any view type it has no case for.
 */
public class NewsAdapter extends XZBaseMultiItemAdapter<NewsMultiItem> {

    /**
     * Given to every video row as its play tag, so the player manager can tell this list's players
     * apart.
     */
    public static final String TAG_ADAPTER = "NewsAdapter";

    private RecyclerView mRecyclerView;
    private OnHotWordItemClick mOnHotWordItemClick;
    /**
     * Base image width in pixels from the caller. Small pictures use it directly, and large
     * pictures derive their height from three times it.
     */
    private int imageWidth;
    /**
     * Height-to-width factor for small pictures, e.g. imageWidth 200 gives a height of (int)(200 *
     * 0.75) = 150.
     */
    private double ratio = 0.75;
    /**
     * Overwritten on every video bind with that item's autoPlay, so it reflects only the most
     * recently bound video row.
     */
    public boolean isFirstAutoPlay = true;
    private Activity mActivity;

    /**
     * When true, ad reports use the fixed tab "1" instead of tabId, and ad shows are reported as
     * well as clicks.
     */
    private boolean isHybrid = false;

    private OnNewsAdShowListener onNewsAdShowListener;

    /**
     * Stored as text because it is passed straight into the page reporting call. It stays null
     * until setTabId is called.
     */
    private String tabId;

    /**
     * Each addItemType pairs a NewsMultiItem type with the layout inflated for it. convert later
     * relies on these layouts having the view ids it looks up.
     */
    public NewsAdapter(Activity mActivity, List<NewsMultiItem> data, int imageWidth) {
        super(data);
        this.mActivity = mActivity;
        this.imageWidth = imageWidth;
        addItemType(NewsMultiItem.NEWS_NO_PICTURE, R.layout.item_multi_news_no_picture);
        addItemType(NewsMultiItem.NEWS_LARGE_IMG, R.layout.item_multi_news_up_down);
        addItemType(NewsMultiItem.NEWS_SMALL_IMG, R.layout.item_multi_news_left_right);
        addItemType(NewsMultiItem.NEWS_GROUP_IMG, R.layout.item_multi_news_three_picture);

        addItemType(NewsMultiItem.NEWS_VIDEO, R.layout.layout_vide_detail_item_v2);

        addItemType(NewsMultiItem.AD_TYPE_SMALL_IMG, R.layout.item_multi_ad_small_pic);
        addItemType(NewsMultiItem.AD_TYPE_LARGE_IMG, R.layout.item_multi_ad_large_pic);
        addItemType(NewsMultiItem.AD_TYPE_GROUP_IMG, R.layout.item_multi_ad_group_pic);
        addItemType(NewsMultiItem.AD_TYPE_VIDEO, R.layout.item_multi_ad_video);

        addItemType(NewsMultiItem.SEARCH_HOT, R.layout.item_multi_news_search_hot);
        addItemType(NewsMultiItem.TYPE_RED_PACKAGE, R.layout.item_multi_red_package_small_pic);

    }

    public void setOnHotWordItemClick(OnHotWordItemClick onHotWordItemClick) {
        mOnHotWordItemClick = onHotWordItemClick;
    }

    public void setTabId(int tabId) {
        this.tabId = String.valueOf(tabId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Runs for every bind, including rebinds of recycled holders, so each helper sets or hides
     * every view it touches.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsMultiItem item) {
        // BaseViewHolder.setGone(id, visible) shows the separator when visible is true, so every
        // row except the one at layout position 0 gets a divider.
        helper.setGone(R.id.line, helper.getLayoutPosition() != 0);
        switch (helper.getItemViewType()) {
            case NewsMultiItem.NEWS_NO_PICTURE:
                setNewsInfo(helper, item);
                break;
            case NewsMultiItem.NEWS_LARGE_IMG:
                setNewsInfo(helper, item);
                if (item.news.imageList != null && item.news.imageList.size() > 0) {
                    ImageView imageView = helper.getView(R.id.iv_pic);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // Large news pictures span three image widths at a 0.56 height factor, e.g.
                    // imageWidth 200 gives (int)(200 * 3 * 0.56) = 336 px.
                    layoutParams.height = (int) (imageWidth * 3 * 0.56);
                    imageView.setLayoutParams(layoutParams);
                    GlideUtils.loadImage3RoundCenterCrop(mContext, item.news.imageList.get(0), imageView, SizeUtils.dp2px(4));
                }
                break;
            case NewsMultiItem.NEWS_SMALL_IMG:
                setNewsInfo(helper, item);
                if (item.news.imageList != null && item.news.imageList.size() > 0) {
                    ImageView imageView = helper.getView(R.id.iv_pic);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = (int) (imageWidth * ratio);
                    layoutParams.width = imageWidth;
                    imageView.setLayoutParams(layoutParams);
                    GlideUtils.loadImage3(mContext, item.news.imageList.get(0), imageView);
                }
                break;
            case NewsMultiItem.AD_TYPE_SMALL_IMG:
                setAdInfoByToutiao(helper, item);
                showAdSmallImgByToutiao(helper, item.feedAd);
                break;
            case NewsMultiItem.AD_TYPE_LARGE_IMG:
                // Only ads with adSource 0 are bound in this layout. A large-picture ad from any
                // other source is left as inflated or recycled.
                if (item.adSource == 0) {
                    setAdInfoByToutiao(helper, item);
                    showAdLargeImgByToutiao(helper, item.feedAd);
                }
                break;
            case NewsMultiItem.AD_TYPE_GROUP_IMG:
                setAdInfoByToutiao(helper, item);
                showAdGroupImgByToutiao(helper, item.feedAd);
                break;
            case NewsMultiItem.NEWS_GROUP_IMG:
                setNewsInfo(helper, item);
                showThreePictureView(helper, item.news.imageList);
                break;
            case NewsMultiItem.NEWS_VIDEO:
                initVideoItem(helper, item.news);
                break;
            case NewsMultiItem.SEARCH_HOT:
                setSearchHot(helper, item);
                break;
            case NewsMultiItem.AD_TYPE_VIDEO:
                // The SDK supplies a ready-made video view. The container is emptied first so a
                // recycled row does not end up holding two ad views.
                View adView = item.feedAd.getAdView();
                FrameLayout frameLayout = helper.getView(R.id.fl_video);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                setAdInfoByToutiao(helper, item);
                break;
            case NewsMultiItem.TYPE_RED_PACKAGE:
                setRedPackage(helper, item);
                break;
        }
    }

    /**
     * @params
     * @return
     * @desc 红包样式
     */
    private void setRedPackage(BaseViewHolder helper, NewsMultiItem item) {
        RewardCouponVo couponVo = item.rewardCouponVo;
        helper.setText(R.id.tv_title, couponVo.title);
        ImageView view = helper.getView(R.id.iv_pic);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (imageWidth * ratio);
        layoutParams.width = imageWidth;
        view.setLayoutParams(layoutParams);
        GlideUtils.loadImage3RoundCenterCrop(mContext, couponVo.image, view, SizeUtils.dp2px(4));

        // Splitting on runs of non-digits leaves the digit runs, and the loop highlights the first
        // non-empty one. For example, "Get 15 coins" splits to ["", "15"], so "15" is marked. If
        // desc has no digits, every piece is empty or the array is empty, so tv_desc is not set by
        // this method.
        Pattern pattern = Pattern.compile("[^0-9]+");
        String[] arr = pattern.split(couponVo.desc);
        if (arr.length > 0)
            for (String s : arr) {
                if (!StringUtils.isEmpty(s)) {
                    helper.setText(R.id.tv_desc, markSomeStringColor(couponVo.desc, s));
                    break;
                }
            }
    }


    /**
     * @desc:标记字段到颜色
     */
    private CharSequence markSomeStringColor(String content, String red) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red_f32525));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        try {
            int start = content.indexOf(red);
            int end = start + red.length();
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return spannableString;
    }

    /**
     * @desc 百度实时风云榜
     */
    private void setSearchHot(BaseViewHolder helper, NewsMultiItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view26);
        BdSearchAdapter adapter = new BdSearchAdapter(R.layout.adapter_bg_search);
        // The layout manager and decoration are attached only on the first bind of this inner
        // list. Re-adding the decoration on every rebind would stack spacing.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.addItemDecoration(new GridItemBdDecoration(SizeUtils.dp2px(1)));
        }
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.searchVoList);
        // The entry is read from the clicked adapter's data by position. The extras are search_url
        // with the entry's url and isShow set to false.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (null != mOnHotWordItemClick) {
                mOnHotWordItemClick.onHotWordItemClick();
            }
            SearchBean entity = (SearchBean) adapter1.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("search_url", entity.url);
            bundle.putBoolean("isShow", false);
            Intent intent = new Intent(mContext, BdSearchResultActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    /**
     * @desc 设置新闻头条信息
     */
    private void setNewsInfo(BaseViewHolder helper, NewsMultiItem item) {
        EventListBean.News news = item.news;
        String source = news.source;
        //是否显示新闻发布时间
        if (news.showPublishTime) {
            // Two spaces separate source and time, e.g. "Daily" plus "2h ago" becomes "Daily  2h
            // ago".
            source += "  " + news.publishTimeDesc;
        }
        helper.setText(R.id.tv_title, news.newsTitle)
                .setText(R.id.tv_source, source)
                .setTextColor(R.id.tv_title,
                        ColorUtils.getColor(news.isRead ? R.color.gray_999 : R.color.gray_333));
    }

    /**
     * @params
     * @return
     * @desc 设置广告信息 - 头条广告
     */
    private void setAdInfoByToutiao(BaseViewHolder helper, NewsMultiItem item) {
        TTFeedAd ttFeedAd = item.feedAd;
        registerAd(helper.getConvertView(), item);
        helper.setText(R.id.tv_title, ttFeedAd.getTitle())
                .setText(R.id.tv_ad_desc, ttFeedAd.getDescription())
                .setText(R.id.tv_source, StringUtils.isTrimEmpty(ttFeedAd.getSource()) ? "广告" : String.format("%s　广告", ttFeedAd.getSource()));
        ImageView imageView = helper.getView(R.id.iv_icon);
        TTImage tImage = ttFeedAd.getIcon();
        // The icon is shown only when the SDK image exists and reports itself valid. Otherwise the
        // icon view is removed from layout.
        if (tImage != null && tImage.isValid()) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImage3(mContext, tImage.getImageUrl(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        int interactionType = ttFeedAd.getInteractionType();
        // Interaction types 2 and 3 show the details label, and 4 shows the download label. Any
        // other value hides the button. Type 4 also hands the SDK the Activity, but only when
        // mContext is one.
        switch (interactionType) {
            case 2:
            case 3:
                helper.setGone(R.id.tv_type, true);
                helper.setText(R.id.tv_type, "查看详情");
                break;
            case 4:
                helper.setGone(R.id.tv_type, true);
                helper.setText(R.id.tv_type, "立即下载");
                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    ttFeedAd.setActivityForDownloadApp(activity);
                }
                break;
            default:
                helper.setGone(R.id.tv_type, false);
        }
    }

    /**
     * @params
     * @return
     * @desc 头条广告展示大图
     */
    private void showAdLargeImgByToutiao(BaseViewHolder helper, TTFeedAd ttFeedAd) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = (int) (imageWidth * 3 * 0.56);
            imageView.setLayoutParams(layoutParams);
            TTImage tImage = ttFeedAd.getImageList().get(0);
            GlideUtils.loadImage3RoundCenterCrop(mContext, tImage.getImageUrl(), imageView, SizeUtils.dp2px(4));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * @desc 头条广告三大图
     */
    private void showAdGroupImgByToutiao(BaseViewHolder helper, TTFeedAd ttFeedAd) {
        LinearLayout linearLayout = helper.getView(R.id.ll_pic_container);
        ImageView leftView = helper.getView(R.id.iv_left);
        ImageView midView = helper.getView(R.id.iv_mid);
        ImageView rightView = helper.getView(R.id.iv_right);
        List<TTImage> lists = ttFeedAd.getImageList();
        if (lists != null && !lists.isEmpty()) {
            linearLayout.setVisibility(View.VISIBLE);
            if (lists.size() > 2) {
                TTImage lTImage = lists.get(0);
                GlideUtils.loadImage3RoundCenterCrop(mContext, lTImage.getImageUrl(), leftView, SizeUtils.dp2px(4));
                TTImage mTImage = lists.get(1);
                GlideUtils.loadImage3RoundCenterCrop(mContext, mTImage.getImageUrl(), midView, SizeUtils.dp2px(4));
                TTImage rTImage = lists.get(2);
                GlideUtils.loadImage3RoundCenterCrop(mContext, rTImage.getImageUrl(), rightView, SizeUtils.dp2px(4));
            } else {
                TTImage lTImage = lists.get(0);
                GlideUtils.loadImage3RoundCenterCrop(mContext, lTImage.getImageUrl(), leftView, SizeUtils.dp2px(4));
                GlideUtils.loadImage3RoundCenterCrop(mContext, lTImage.getImageUrl(), midView, SizeUtils.dp2px(4));
                GlideUtils.loadImage3RoundCenterCrop(mContext, lTImage.getImageUrl(), rightView, SizeUtils.dp2px(4));
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * show ad small img by toutiao
     *
     * @param helper
     * @param ttFeedAd
     */
    private void showAdSmallImgByToutiao(BaseViewHolder helper, TTFeedAd ttFeedAd) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = (int) (imageWidth * ratio);
            layoutParams.width = imageWidth;
            imageView.setLayoutParams(layoutParams);
            imageView.setVisibility(View.VISIBLE);
            TTImage tImage = ttFeedAd.getImageList().get(0);
            GlideUtils.loadImage3RoundCenterCrop(mContext, tImage.getImageUrl(), imageView, SizeUtils.dp2px(4));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * @desc 展示三大图
     */
    private void showThreePictureView(BaseViewHolder helper, List<String> images) {
        if (images.size() > 2) {
            ImageView leftView = helper.getView(R.id.iv_left);
            ImageView midView = helper.getView(R.id.iv_mid);
            ImageView rightView = helper.getView(R.id.iv_right);

            //设置高度
            ViewGroup.LayoutParams llLayoutParams = leftView.getLayoutParams();
            ViewGroup.LayoutParams mlLayoutParams = midView.getLayoutParams();
            ViewGroup.LayoutParams rlLayoutParams = rightView.getLayoutParams();
            llLayoutParams.height = (int) (imageWidth * ratio);
            mlLayoutParams.height = (int) (imageWidth * ratio);
            rlLayoutParams.height = (int) (imageWidth * ratio);

            GlideUtils.loadImage3RoundCenterCrop(mContext, images.get(0), leftView, SizeUtils.dp2px(4));
            GlideUtils.loadImage3RoundCenterCrop(mContext, images.get(1), midView, SizeUtils.dp2px(4));
            GlideUtils.loadImage3RoundCenterCrop(mContext, images.get(2), rightView, SizeUtils.dp2px(4));
        }
    }

    /**
     * @params
     * @param clickView
     *@desc 广告点击
     * @return
     */
    private void registerAd(View clickView, NewsMultiItem item) {
        TTFeedAd ad = item.feedAd;
        List<View> clickList = new ArrayList<>();
        clickList.add(clickView);
        List<View> creativeList = new ArrayList<>();
        creativeList.add(clickView);
        ad.registerViewForInteraction((ViewGroup) clickView, clickList, creativeList, new TTNativeAd.AdInteractionListener() { //可以被点击的view, 也可以把convertView放进来意味item可被点击
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null && mActivity instanceof BaseActivity) {
                    if (isHybrid) {
                        ((BaseActivity) mActivity).requestNewPageIdMd(FlagBean.MD_ZX, "1",
                                FlagBean.MD_SLOT_NX_LIST_AD, "0", FlagBean.MD_TYPE_2);
                    } else {
                        ((BaseActivity) mActivity).requestNewPageIdMd(FlagBean.MD_ZX, tabId,
                                FlagBean.MD_SLOT_NX_LIST_AD, "0", FlagBean.MD_TYPE_2);
                    }
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null && mActivity instanceof BaseActivity) {
                    if (isHybrid) {
                        ((BaseActivity) mActivity).requestNewPageIdMd(FlagBean.MD_ZX, "1",
                                FlagBean.MD_SLOT_NX_LIST_AD, "0", FlagBean.MD_TYPE_2);
                    } else {
                        ((BaseActivity) mActivity).requestNewPageIdMd(FlagBean.MD_ZX, tabId,
                                FlagBean.MD_SLOT_NX_LIST_AD, "0", FlagBean.MD_TYPE_2);
                    }
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null && !item.isShow) {
                    if (onNewsAdShowListener != null) {
                        onNewsAdShowListener.onAdShow(item.adSource);
                    }
                    item.isShow = true;
                    if (isHybrid && mActivity instanceof BaseActivity)
                        ((BaseActivity) mActivity).requestNewPageIdMd(FlagBean.MD_ZX, "1",
                                FlagBean.MD_SLOT_NX_LIST_AD, "0", FlagBean.MD_TYPE_1);
                }
            }
        });
    }

    /**
     * 设置视频播放数据
     **/
    private void initVideoItem(BaseViewHolder helper, EventListBean.News item) {
        initVideo(helper, item);

        // 头像
        ImageView avatar = helper.getView(R.id.iv_avatar);
        // 设置头像
        GlideUtils.loadRoundImage2(mContext, avatar, item.authorUrl, 10);
        helper.setText(R.id.tv_author_name, item.author);
        helper.setText(R.id.tv_video_title, item.newsTitle);
        TextView tvShare = helper.getView(R.id.tv_share);
        TextView tv_watch_amount = helper.getView(R.id.tv_watch_amount);
        View view_line = helper.getView(R.id.view_line);
        View view_click = helper.getView(R.id.view_click);
        // A blank star count hides both the count and the separator. With showShare false, the
        // separator, share text and click area are hidden too.
        if (StringUtils.isTrimEmpty(item.starNum)) {
            tv_watch_amount.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            tv_watch_amount.setVisibility(View.VISIBLE);
            tv_watch_amount.setText(item.starNum);
        }
        if (item.showShare) {
            view_click.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
            view_click.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        }
        // These register child clicks, so share taps reach the adapter's item-child click listener
        // rather than being handled here.
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.view_click);
        // The separator is forced back on only when both neighbours are visible. This undoes the
        // earlier hiding on a recycled row.
        if (tvShare.getVisibility() == View.VISIBLE && tv_watch_amount.getVisibility() == View.VISIBLE) {
            view_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Configures this row's player: tag and play position from the adapter position, poster from
     * the first image, and duration text. The caller must supply a non-empty imageList.
     */
    private void initVideo(BaseViewHolder helper, EventListBean.News item) {
        LinearLayout llt_wifi_tips = helper.getView(R.id.llt_wifi_tips);
        TextView tv_video_time = helper.getView(R.id.tv_video_time);
        CustomVideoPlayerV2 video_player = helper.getView(R.id.video_player);
        video_player.setTag(helper.getAdapterPosition());
        video_player.setPosterUrl(item.imageList.get(0));
        video_player.setEnlargeImageRes(R.drawable.icon_video_full_screen);
        video_player.setShrinkImageRes(R.drawable.icon_video_small_screen);
        helper.setText(R.id.tv_video_time, DateUtils.ms2MS(item.videoTime));
        // A fixed header pair is sent with every video request through setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption
                .setIsTouchWiget(false)
                .setUrl(item.videoUrl)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG_ADAPTER)
                .setNeedShowWifiTip(false)
                .setMapHeadData(header)
                .setDismissControlTime(1000)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(helper.getAdapterPosition())
                .build(video_player);

        // The fullscreen button opens window fullscreen with the action bar hidden and the status
        // bar shown.
        video_player.getFullscreenButton().setOnClickListener(v -> video_player.startWindowFullscreen(mContext, false, true));

        video_player.setCallBack(new CustomVideoPlayerV2.CallBack() {
            @Override
            public void onStartAutoPlay() {
                // Auto-play from the player's callback happens only off mobile data and only for
                // items flagged autoPlay. It works by simulating a tap on the start button.
                if (!NetworkUtils.isMobileData()) {
                    if (item.autoPlay) {
                        video_player.getStartButton().performClick();
                    }
                }
            }

            @Override
            public void onDismissShare() {

            }

            @Override
            public void showWifiTips() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onDismissPosterInfo() {

            }

            @Override
            public void onCompletion() {
            }
        });

        video_player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                tv_video_time.setVisibility(View.GONE);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                if (null != callBack)
                    callBack.onRewardPause();
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                if (null != callBack)
                    callBack.onRewardResume();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (null != callBack)
                    callBack.needVideoResume(false);
                if (!NetworkUtils.isMobileData()) {//wifi逻辑
                    if ((helper.getAdapterPosition() + 1) < mData.size()) {
                        video_player.hideBottomBar();
                        if (mData.get(helper.getAdapterPosition() + 1).getItemType() == NewsMultiItem.NEWS_VIDEO
                                && !GSYVideoManager.isFullState(mActivity)) {
                            int nextPos = helper.getAdapterPosition() + 1;
                            mRecyclerView.smoothScrollToPosition(nextPos);
                        } else {
                            if (null != callBack) callBack.onRewardPause();
                            tv_video_time.setVisibility(View.GONE);
                        }
                    }
                } else {
                    video_player.hideAllUI();
                }
            }
        });
        // Off mobile data an autoPlay item starts immediately and its wifi tip is hidden. On
        // mobile data the UI is hidden and playback waits for the user. Items without autoPlay are
        // left unstarted.
        isFirstAutoPlay = item.autoPlay;
        if (!NetworkUtils.isMobileData() && isFirstAutoPlay) {
            videoStart(tv_video_time, video_player);
            llt_wifi_tips.setVisibility(View.GONE);
        } else if (NetworkUtils.isMobileData() && isFirstAutoPlay) {
            video_player.hideAllUI();
        }
    }

    /**
     * Starts playback from position 0, hides the duration label and tells the host the reward
     * timer can start.
     */
    private void videoStart(TextView textView, CustomVideoPlayerV2 video_player) {
        textView.setVisibility(View.GONE);
        video_player.setSeekOnStart(0);
        video_player.startPlayLogic();
        if (null != callBack) callBack.onRewardStart();
    }

    /**
     * Optional host hooks for reward timing. Every use is null-checked, so unset means the events
     * are dropped.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnNewsAdShowListener(OnNewsAdShowListener onNewsAdShowListener) {
        this.onNewsAdShowListener = onNewsAdShowListener;
    }

    /**
     * Player events forwarded to the host: start, pause and resume of playback, and whether a
     * resume is needed after completion.
     */
    public interface CallBack {
        void needVideoResume(boolean isVideoPause);

        void onRewardResume();

        void onRewardStart();

        void onRewardPause();
    }


    /**
     * Fired before a hot-search word opens its result page.
     */
    public interface OnHotWordItemClick {
        void onHotWordItemClick();
    }

    /**
     * Read at report time inside the ad listeners, so changing it affects later clicks and shows
     * of rows already registered.
     */
    public void setHybrid(boolean hybrid) {
        isHybrid = hybrid;
    }

}
