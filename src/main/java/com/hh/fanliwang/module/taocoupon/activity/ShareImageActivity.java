/*
 * Builds the screen for sharing one product, received as a serialized CommodityListBean extra, as
 * text and images. The presenter loads share data (short code link, download link and token text).
 * showData then fills a horizontal list of product images and the copyable share text, and feeds a
 * ShareCommodityView card that is screenshotted into a QR-code image. The static
 * ShareBean.SHOW_CODE_POSITION is shared with the adapter: it marks which list item stands for
 * that card, with -1 meaning none. Share and save clicks pass through a storage permission
 * request, load bitmaps off the main thread, add the card image and hand everything to
 * single-image or multi-image sharing, or save it to the gallery.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.module.adapter.ShareImageAdapter;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.money.MoneyFragment;
import com.hh.fanliwang.module.taocoupon.contract.ShareContract;
import com.hh.fanliwang.module.taocoupon.presenter.SharePresenter;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.ShareBean;
import com.hh.fanliwang.network.entity.TaoShareBean;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.hh.fanliwang.utils.ClipboardUtil;
import com.hh.fanliwang.utils.DailyTaskUtils;
import com.hh.fanliwang.utils.FileUtils;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.ShareUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WXShareMultiImageHelper;
import com.hh.fanliwang.widget.CoinToast;
import com.hh.fanliwang.widget.ShareCommodityView;
import com.hh.fanliwang.widget.TitleView;
import com.kongzue.dialog.v2.WaitDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareImageActivity extends BaseMvpActivity<SharePresenter> implements ShareContract.View {
    @BindView(R.id.window)
    RelativeLayout window;
    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.recycler_share)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_recommended)
    LinearLayout mLlRecommended;
    @BindView(R.id.rl_award)
    RelativeLayout mRlAward;
    @BindView(R.id.tv_share_content)
    TextView mTvShareContent;
    @BindView(R.id.tv_recommended_content)
    TextView mTvRecommended;
    @BindView(R.id.tv_award)
    TextView mTvAward;
    @BindView(R.id.ll_layout_network_error)
    LinearLayout mLayoutNetworError;
    @BindView(R.id.icon_all_select)
    TextView mIconCheckAllSelect;
    @BindView(R.id.icon_check_download)
    TextView mIconCheckDownload;
    @BindView(R.id.share_view)
    ShareCommodityView mShareLayout;

    /**
     * Items are ShareBean entries built in setImageAdapterData; each row's check state decides
     * whether its image is shared.
     */
    private ShareImageAdapter mAdapter;
    /**
     * View id of the last share or save button pressed, kept because the permission request and
     * image loading are asynchronous; setSingleShare and setMoreShare read it later to pick the
     * target.
     */
    private int mShareClickViewId;
    private CommodityListBean bean;
    private String mDownLoadUrl;
    /**
     * Short link from the share data; used as the QR code content when the download option is off,
     * and required before a card preview is shown.
     */
    private String mCodeUrl;
    /**
     * Token text from the share data, reused when the download option toggles so the share text
     * can be rebuilt without a new request.
     */
    private String mTklContent;
    /**
     * Set by showShareResult and consumed once in onResume, so the coin toast appears when the
     * user returns from the share target.
     */
    private DailyTaskInfo rewardReuslt;//分享后的奖励结果
    private List<String> bannerImgs;

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_image_3;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Reads the activity's own intent rather than the parameter; every later step dereferences
        // bean, so the "bean" extra must be present.
        bean = (CommodityListBean) getIntent().getExtras().getSerializable("bean");
    }

    @Override
    protected boolean isNeedSearchDialog() {
        return false;
    }

    @Override
    protected void init() {
        mTitleView.setTitle("分享给好友");
        mTitleView.setListener(view -> finish());
        initImageAdapter();
        shopReward();
        // These three run before any share data arrives, so they depend only on the bean from the
        // intent.
        setDescContext();
    }

    @Override
    public void requestData() {
        super.requestData();
        WaitDialog.show(this, "正在加载中");
        // The response arrives in showData; the network error view is shown instead through
        // showNetworkErrorView.
        mPresenter.setShareData(HttpMap.setTaoShareData(UserSession.getUserId(), bean));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardReuslt != null) {
            // Shows the reward once; clearing the field keeps later resumes from repeating it.
            CoinToast.showShort("+" + rewardReuslt.amount, rewardReuslt.taskTitle, getResources().getString(R.string.tips_tree_task_info));
            rewardReuslt = null;
        }
    }

    private void initImageAdapter() {
        mAdapter = new ShareImageAdapter(R.layout.adaper_share_img);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // With no item animator, the full notifyDataSetChanged calls used here redraw items
        // without change animations.
        mRecyclerView.setItemAnimator(null);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShareBean item = mAdapter.getItem(position);
            if (item == null) return;
            switch (view.getId()) {
                case R.id.item_view:
                    // The item currently chosen as the code card previews the composite image;
                    // every other item previews its raw image URL.
                    if (!item.isCodeChecked(position)) {
                        startPreviewPage(item.getUr());
                    } else {
                        previewShareCodeImage(position);
                    }
                    break;
                default:
                    break;
            }
        });
        mAdapter.setOnCodeCheckListener(new ShareImageAdapter.OnCodeCheckListener() {
            @Override
            public void onCodeCheckListener(int position, boolean isChecked) {
                // Only one item can carry the code at a time, so the whole list is refreshed to
                // clear the mark from the previous item. Unchecking sets -1, so no card image is
                // added to shares.
                ShareBean.SHOW_CODE_POSITION = isChecked ? position : -1;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectallListener(boolean isSelcet) {
                // Keeps the select-all icon in step with selection changes made inside the
                // adapter.
                mIconCheckAllSelect.setSelected(isSelcet);
            }
        });
    }

    private void previewShareCodeImage(int position) {
        // Without a short link the card has no code to draw, so nothing is previewed.
        if (StringUtils.isTrimEmpty(mCodeUrl)) return;
        String path = getCodeImagePath(position);
        if (!StringUtils.isTrimEmpty(path)) {
            // A non-empty path means a card image for this position and download setting was
            // already saved, so it is shown without rendering again.
            Utils.showSingleImage(this, path);
        } else {
            String link = mAdapter.getItem(position).getUr();
            // The screenshot is taken once the picture is in the card, not immediately. The
            // resulting file is named per position, so the next preview reuses it.
            mShareLayout.setShareImageUrl(link, () -> {
                //拿到分享布局的截图
                Bitmap bitmap = QRCodeUtil.getCacheBitmapFromView(mShareLayout.getShareLayout());
                //保存本地
                File imageFile = FileUtils.getShareFile(this, bitmap, getCodeImageFileName(position));
                //预览
                startPreviewPage(imageFile.getPath());
            });
        }
    }

    private void startPreviewPage(String path) {
        Utils.showSingleImage(this, path);
    }

    private void shopReward() {
        // The reward banner depends only on the product's profit value; an empty or blank value
        // hides it.
        String profitable = bean.getProfitable();
        if (StringUtils.isTrimEmpty(profitable)) {
            mRlAward.setVisibility(View.GONE);
        } else {
            mRlAward.setVisibility(View.VISIBLE);
            mTvAward.setText(String.format("每次好友下单你得%s元", profitable));
        }
    }

    /**
     * 分享语
     */
    private void setDescContext() {
        String desContext = bean.getDescContext();

        // A blank recommendation hides the whole block, including its copy button.
        if (StringUtils.isTrimEmpty(desContext)) {
            mLlRecommended.setVisibility(View.GONE);
            LogUtils.e("推荐语为空");
        } else {
            mLlRecommended.setVisibility(View.VISIBLE);
            mTvRecommended.setText(desContext);
        }
    }

    @OnClick({R.id.ll_all_select,
            R.id.share_wechat,
            R.id.share_qq,
            R.id.share_wechat_moments,
            R.id.btn_copy_share,
            R.id.btn_copy_recommended,
            R.id.btn_copy_tkl,
            R.id.share_save,
            R.id.ll_download,
            R.id.tv_layout_network_reload})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_all_select://当前页全选
                // Toggles selection of every image in the list; the first image stays checked
                // either way.
                allSelectClick();
                break;
            case R.id.share_wechat:
            case R.id.share_qq:
            case R.id.share_wechat_moments:
            case R.id.share_save://保存本地相册
                //任务
                mPresenter.doTask(this, DailyTaskUtils.doTask(DailyTaskUtils.SHARE_PRODUCT, bean.getNumIid()));
                saveOrShareImage(view.getId());
                break;
            case R.id.btn_copy_share://文案
                if (bean != null) {
                    // Tracking is only sent when the product is known; the copy itself goes ahead
                    // regardless.
                    requestNewPageIdMd(FlagBean.MD_COMMODITY_SHARE_PAGE, bean.getNumIid() + "", FlagBean.MD_SLOT_COMMODITY_SHARE_PAGE_COPY_INFO, "0", FlagBean.MD_TYPE_2);
                }
                String shareContent = mTvShareContent.getText().toString();
                copyAndShare(shareContent);
                break;
            case R.id.btn_copy_recommended://推荐语
                String recommendedContent = mTvRecommended.getText().toString();
                copyAndShare(recommendedContent);
                break;
            case R.id.btn_copy_tkl://复制淘口令
                if (bean != null) {
                    requestNewPageIdMd(FlagBean.MD_COMMODITY_SHARE_PAGE, bean.getNumIid() + "", FlagBean.MD_SLOT_COMMODITY_SHARE_PAGE_COPY_TKL, "0", FlagBean.MD_TYPE_2);
                }
                // Copies only the token, not the full share text; copyContent toasts a failure
                // when the token has not loaded yet.
                copyContent(mTklContent);
                break;
            case R.id.ll_download:
                //切换淘口令下面的下载链接
                FileUtils.deletShareDir();
                mIconCheckDownload.setSelected(!mIconCheckDownload.isSelected());
                // Rebuilding the text also points the card's code at the link that matches the new
                // option; before share data has loaded, only the icon state changes.
                if (!StringUtils.isTrimEmpty(mTklContent))
                    setTklText(mTklContent);
                break;
            case R.id.tv_layout_network_reload:
                requestData();
                break;
            default:
                break;
        }
    }

    private void copyAndShare(String content) {
        if (StringUtils.isTrimEmpty(content)) {
            LogUtils.e("分享内容为空");
            return;
        }
        copy(content, "复制成功");
        // The text is copied first, then a share dialog opens with the same content.
        ShareUtils.getInstance().shareNormalDialog(this, content).show(getFragmentManager(), "share_dialog");
    }

    private void allSelectClick() {
        mIconCheckAllSelect.setSelected(!mIconCheckAllSelect.isSelected());
        boolean isSelect = mIconCheckAllSelect.isSelected();
        // Clearing selection, or selecting all while no code item exists, makes item 0 the code
        // item again. Selecting all while a code item exists keeps its position.
        if (!isSelect || ShareBean.SHOW_CODE_POSITION == -1) {
            ShareBean.SHOW_CODE_POSITION = 0;
        }
        // Example with three images: selecting sets all three checked; deselecting leaves only
        // item 0 checked.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ShareBean item = mAdapter.getItem(i);
            if (i == 0) {
                item.setCheck(true);
            } else {
                item.setCheck(isSelect);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void saveOrShareImage(int id) {
        //是否有选中的图片
        boolean isHaveItem = false;
        // Only checked flags are inspected here; the code position does not count as a selection
        // by itself.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ShareBean item = mAdapter.getItem(i);
            if (item.isCheck) {
                isHaveItem = true;
                break;
            }
        }
        if (isHaveItem) {
            // Stored before the request so the asynchronous result knows which button started it.
            mShareClickViewId = id;
            requestPermission();
        } else {
            ToastUtils.showShort("请先选择图片");
        }
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The subscription is registered through addDispose. requestEach emits one Permission
        // result for the single permission asked for.
        addDispose(rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    shareImagePermissionSuccess(permission);
                }, e -> LogUtils.e("请求权限error", e.getMessage())));
    }

    private void shareImagePermissionSuccess(Permission permission) {
        // Only a granted result continues to sharing; both refusal cases just log and the press
        // has no further effect.
        if (permission.granted) {// 用户已经同意该权限
            shareImagePermissionGranted();
        } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtils.d(permission.name, "show");
        } else {// 用户拒绝了该权限，并且选中『不再询问』
            LogUtils.e(permission.name, "被拒绝");
        }
    }

    private void shareImagePermissionGranted() {

        //选中的图片url（不含二维码位置）
        List<String> url = new ArrayList<>();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ShareBean item = mAdapter.getItem(i);
            // The code item is skipped even when checked, because it is represented by the
            // rendered card image, not its raw URL.
            if (i == ShareBean.SHOW_CODE_POSITION) continue;
            if (item.isCheck()) {
                url.add(item.getUr());
            }
        }
        boolean isMoreImages = false;
        // The rule counts the card image as one picture. With a code item, any extra URL makes at
        // least two images, e.g. code at 0 plus items 1 and 2 checked gives 3. Without one, at
        // least two URLs are needed.
        if (ShareBean.SHOW_CODE_POSITION != -1) {
            if (url.size() > 0) {
                isMoreImages = true;
            }
        } else {
            if (url.size() > 1) {
                isMoreImages = true;
            }
        }
        //设置Toast显示位置
        ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(50));
        // Saving to the gallery neither copies the text nor sends the share tracking event; every
        // share target does both.
        if (mShareClickViewId != R.id.share_save) {
            copy(mTvShareContent.getText().toString(), "文案已复制");
            if (bean != null) {
                requestNewPageIdMd(FlagBean.MD_COMMODITY_SHARE_PAGE, bean.getNumIid() + "", FlagBean.MD_SLOT_COMMODITY_SHARE, "0", FlagBean.MD_TYPE_2);
            }
        }
        if (isMoreImages) {
            setShareMoreImageData(url);
        } else {
            // An empty string is passed when only the code item is in play; setSingleImageShare
            // then builds the card image instead.
            setSingleImageShare(url.size() > 0 ? url.get(0) : "");
        }
    }

    private void setSingleImageShare(String imageUrl) {
        List<Bitmap> bitmaps = new ArrayList<>(1);
        // With a code item the single image is the card itself, and imageUrl is ignored.
        if (ShareBean.SHOW_CODE_POSITION != -1) {//创建并添加二维码图片
            createAndAddShareCodeImage(bitmaps);
        } else {
            if (!StringUtils.isTrimEmpty(imageUrl)) {
                // The image is downloaded on an io thread; the file is written on the main thread
                // with a timestamp name, so repeated shares do not overwrite earlier files.
                addDispose(Observable.just(imageUrl)
                        .map(FileUtils::returnBitmap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            bitmaps.add(bitmap);
                            //获取分享文件
                            File shareFile = FileUtils.getShareFile(ShareImageActivity.this, bitmap, System.currentTimeMillis() + ".png");
                            // If no file could be written, nothing is shared and no message is
                            // shown.
                            if (shareFile != null) {
                                String imagePath = shareFile.getPath();
                                setSingleShare(bitmaps, imagePath);
                            }
                        }, e -> LogUtils.e(e)));//异常处理
            }
        }
    }

    private void setShareMoreImageData(List<String> imageUrl) {
        List<Bitmap> list = new ArrayList<>();
        addDispose(Observable.fromIterable(imageUrl)
                .map(url -> {
                    Bitmap bitmap = FileUtils.returnBitmap(url);
                    // In RxJava 2 a null returned from map is an error, so one image that fails to
                    // load ends the chain in the error handler and nothing is shared.
                    list.add(bitmap);
                    return bitmap;
                })
                .lastElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap ->
                                getShareMoreHasCodeBitmap(list),
                        e -> LogUtils.e("setShareMoreImageData", "图片加载失败")));//异常处理
    }

    private void getShareMoreHasCodeBitmap(List<Bitmap> list) {
        // The card image is appended only when both a short link and a code item exist; otherwise
        // the downloaded images are shared as they are.
        if (!StringUtils.isTrimEmpty(mCodeUrl) && ShareBean.SHOW_CODE_POSITION != -1) {//创建并添加二维码图片
            createAndAddShareCodeImage(list);
        } else {
            setMoreShare(list);//多图分享
        }
    }

    private void createAndAddShareCodeImage(List<Bitmap> list) {
        // Captured now so a change of SHOW_CODE_POSITION while the picture loads does not change
        // which item is rendered.
        final int position = ShareBean.SHOW_CODE_POSITION;
        // Looks for a saved card file named for this product, position and download option; an
        // empty result means it must be rendered.
        String path = getCodeImagePath(position);
        if (!StringUtils.isTrimEmpty(path)) {
            addCodeBitmap(list, path);
        } else {
            // Rendering waits for the card picture to load, so a wait dialog covers the delay and
            // is dismissed in the callback.
            WaitDialog.show(this, "正在加载中");
            String link = mAdapter.getItem(position).getUr();
            mShareLayout.setShareImageUrl(link, () -> {
                //拿到分享布局的截图
                WaitDialog.dismiss();
                Bitmap bitmap = QRCodeUtil.getCacheBitmapFromView(mShareLayout.getShareLayout());
                //保存本地
                File imageFile = FileUtils.getShareFile(this, bitmap, getCodeImageFileName(position));
                //添加二维码图片后分享
                String imagePath = imageFile.getPath();
                addCodeBitmap(list, imagePath);
            });
        }
    }

    private void addCodeBitmap(List<Bitmap> list, String path) {
        //将分享二维码添加进去
        Bitmap shareBitmap = FileUtils.getBitmapFromFile(path);
        if (shareBitmap != null) {
            // The card bitmap always goes last, after any downloaded images; if it cannot be
            // decoded the list is shared without it.
            list.add(shareBitmap);
        }
        // A list of one means the card is the only image, so the card's file path is shared
        // directly. Longer lists go through the multi-image helper.
        if (list.size() == 1) {
            setSingleShare(list, path);
        } else {
            setMoreShare(list);
        }
    }

    /**
     * 单张分享
     *
     * @param imagePath 图片本地路径
     */
    private void setSingleShare(List<Bitmap> bitmapList, String imagePath) {
        // An empty list means no image could be prepared, so nothing is saved or shared.
        if (bitmapList == null || bitmapList.size() == 0) return;
        if (mShareClickViewId == R.id.share_save) {
            FileUtils.saveyGallery(this, bitmapList, false);
        } else {
            // The clicked view id tells ShareUtils which share target to use; the image goes out
            // by local file path with the image share type.
            ShareUtils.getInstance().click(this, mShareClickViewId, getShareImageParams(imagePath), -1);
        }
    }

    private ShareParams getShareImageParams(String imagePath) {
        ShareParams shareParams = new ShareParams();
        // Image share type with a local file path; the page URL set below is a fixed value that
        // does not depend on the product.
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setImagePath(imagePath);
        shareParams.setUrl("http://sns.whalecloud.com");
        return shareParams;
    }

    /**
     * 多图分享
     */
    private void setMoreShare(List<Bitmap> bitmapList) {
        if (bitmapList == null || bitmapList.size() == 0) return;
        // Saving writes every bitmap in the list to the gallery, the same call used for a single
        // image.
        if (mShareClickViewId == R.id.share_save) {
            FileUtils.saveyGallery(this, bitmapList, false);
        } else {
            // Each of the three share ids maps to one helper call; any other stored id does
            // nothing.
            if (mShareClickViewId == R.id.share_wechat_moments) {
                WXShareMultiImageHelper.shareToTimeline(this, bitmapList, "");
            } else if (mShareClickViewId == R.id.share_wechat) {
                WXShareMultiImageHelper.shareToSession(this, bitmapList, "");
            } else if (mShareClickViewId == R.id.share_qq) {//分享到QQ
                WXShareMultiImageHelper.shareToSession(this, bitmapList, "", R.id.share_qq);
            }
        }
    }

    @Override
    public void showData(TaoShareBean shareData) {
        // A null response leaves the loading state and any error view as they are.
        if (shareData == null) return;
        mLayoutNetworError.setVisibility(View.GONE);
        // Runs before the links are stored; it resets the code position to item 0 and checks only
        // the first image.
        setImageAdapterData();
        mCodeUrl = shareData.shortUrl;
        mDownLoadUrl = shareData.downLoadUrl;
        mShareLayout.setShareCommodityData(bean);
        // Called last because setTklText reads mCodeUrl and mDownLoadUrl to set the card's code.
        setTklText(shareData.tkl);
    }

    @Override
    public void showShareResult(DailyTaskInfo rewardReuslt) {
        //下次回到我的和赚钱界面,刷新他们
        MoneyFragment.REFRESH = true;
        MineFragment.REFRESH = true;
        // A null result keeps any reward still waiting to be shown.
        if (rewardReuslt != null) this.rewardReuslt = rewardReuslt;
    }

    private void setTklText(String tkl) {
        mTklContent = tkl;
        String price = bean.getPrice();
        String disPrice = bean.getDiscountPrice();
        String profitable = bean.getProfitable();
        String title = bean.getTitle();
        // Example with title "T", price "10", discounted price "8" and the download option off:
        // "T", a blank line, "【在售价】10元", "【券后价】8元", a dashed line, then the token.
        StringBuilder stringBuilder = new StringBuilder(title);
        stringBuilder.append("\n");
        if (!StringUtils.isTrimEmpty(price)) {
            stringBuilder
                    .append("\n【在售价】")
                    .append(price)
                    .append("元");
        }
        if (!StringUtils.isTrimEmpty(disPrice)) {
            stringBuilder
                    .append("\n【券后价】")
                    .append(disPrice)
                    .append("元");
        }
        // With the download option on, a section with the profit-based download line (only when
        // profit is set) and the user's invitation code is inserted before the token.
        if (isCheckDownloadUrl()) {
            stringBuilder.append("\n--------------------------\n");
            if (!StringUtils.isTrimEmpty(profitable))
                stringBuilder
                        .append("【下载桃小橙】再返")
                        .append(profitable)
                        .append("元\n")
                        .append("http://download.example/app");
            stringBuilder
                    .append("\n")
                    .append("【官方邀请码】")
                    .append(UserSession.getUserId());
        }
        stringBuilder
                .append("\n-------------------------\n")
                .append(tkl);
        mTvShareContent.setText(stringBuilder.toString());
        // The card's code follows the same option: the download link when on, otherwise the short
        // link. A missing download link is only logged and still passed on.
        if (mIconCheckDownload.isSelected()) {
            if (StringUtils.isTrimEmpty(mDownLoadUrl)) LogUtils.e("没有下载链接,不能分享");
            mShareLayout.setCodeView(mDownLoadUrl);
        } else {
            if (StringUtils.isTrimEmpty(mCodeUrl)) {
                LogUtils.e("没有二维码链接,不能分享");
                // Returning here leaves the card's code unchanged when no short link is known.
                return;
            }
            mShareLayout.setCodeView(mCodeUrl);
        }
    }

    private void setImageAdapterData() {
        String smallImages = bean.getSmallImages();
        if (!StringUtils.isTrimEmpty(smallImages)) {
            // The comma-separated gallery string becomes one list item per image; with no gallery,
            // the single main image is used.
            bannerImgs = Arrays.asList(smallImages.split(","));
        } else {
            bannerImgs = new ArrayList<>();
            bannerImgs.add(bean.getImg());
        }
        List<ShareBean> shareBeans = new ArrayList<>();
        // Every fresh load makes item 0 the code item, matching the item checked in the loop
        // below.
        ShareBean.SHOW_CODE_POSITION = 0;
        for (int i = 0; i < bannerImgs.size(); i++) {
            ShareBean imgBean = new ShareBean();
            imgBean.setCheck(i == 0);
            imgBean.setUr(bannerImgs.get(i));
            shareBeans.add(imgBean);
        }
        mAdapter.setNewData(shareBeans);
    }

    private String getCodeImagePath(int position) {
        String fileName = getCodeImageFileName(position);
        // Callers treat an empty or blank result as no saved card image for this position.
        return FileUtils.getShareFilePath(this, fileName);
    }

    private String getCodeImageFileName(int position) {
        boolean selected = mIconCheckDownload.isSelected();
        // Example: product id 123 at position 0 gives "code_123_download0.png" with the download
        // option on and "code_123_0.png" with it off, so the two code variants are cached apart.
        return String.format("code_%s_%s%s.png", bean.getNumIid(), (selected ? "download" : ""), position);
    }

    @Override
    public void showError(String errorMsg, boolean isNetWorkError) {
    }

    @Override
    public void showNetworkErrorView() {
        mLayoutNetworError.setVisibility(View.VISIBLE);
    }

    /**
     * 是否勾选了下载链接
     */
    public boolean isCheckDownloadUrl() {
        return mIconCheckDownload.isSelected();
    }

    private void copyContent(String str) {
        if (StringUtils.isTrimEmpty(str)) {
            // Unlike copy, an empty value here also shows a failure toast to the user.
            ToastUtils.showShort("复制失败");
            LogUtils.e("没有可复制的内容");
            return;
        }
        copy(str, "复制成功");
    }

    private void copy(String content, String hint) {
        // Empty content is only logged; the toast gravity is still reset so later toasts appear
        // centered.
        if (StringUtils.isTrimEmpty(content)) {
            LogUtils.e("复制内容为空");
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        ClipboardUtil clipboardUtil = ClipboardUtil.getInstance();
        clipboardUtil.copyText("Label", content);
        // The copied text is also stored in preferences under "main_past_text".
        SPUtils.getInstance().put("main_past_text", content);
        // The success toast waits until a clipboard change is reported with a non-null primary
        // clip; all listeners are then removed so the hint appears once.
        clipboardUtil.addOnPrimaryClipChangedListener(manager -> {
            if (manager.getPrimaryClip() != null) {
                clipboardUtil.removeAllListener();
                ToastUtils.showLong(hint);
                // Gravity is reset after the toast, undoing the bottom position set for share-time
                // copies.
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The code position is static and shared with the adapter, so it is reset here to keep it
        // from carrying over to later screens; saved share files are deleted as well.
        ShareBean.SHOW_CODE_POSITION = -1;
        FileUtils.deletShareDir();
        super.onDestroy();
    }
}
