/*
 * Shows a full-screen dialog that ignores back presses and outside taps, fetches poster
 * backgrounds from the server, shows them in a horizontal card carousel with a row of indicator
 * dots, and lets the user share the card in view as an image. initView wires both RecyclerViews
 * and starts the request, and setData turns the response into one ShareBean and one Boolean dot
 * state per background. The card-scale helper reports the centred position, which is kept as
 * mCurrentItemView and mirrored in the dots. The right button snapshots that view to a PNG off the
 * main thread, stores the path in filePath and opens the share popup, whose click callback passes
 * the file to JShareInterface.
 */
package com.hh.fanliwang.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.VipSharePosterAdapter;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.entity.ShareBean;
import com.hh.fanliwang.network.entity.mine.SharePosterInfo;
import com.hh.fanliwang.utils.FileUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.CardScaleHelper;
import com.hh.fanliwang.widget.ShareAppItemDecoration;
import com.hh.fanliwang.widget.SharePopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog : 会员中心 分享海报
 */
public class SharePostersDialog extends BaseDialogFragment implements SharePopupWindow.Builder.onClickListner {

    @BindView(R.id.rv_poster)
    RecyclerView mRvPoster;
    @BindView(R.id.rv_indicator)
    RecyclerView mRvIndicator;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private VipSharePosterAdapter mAdapter;
    private CardScaleHelper mCardScaleHelper;
    private IndicatorAdapter mIndicatorAdapter;
    private HttpUtils mHttpUtils;
    /**
     * View of the centred card, set by the scale helper's position callback; it is null until the
     * first callback, and requestPermission then falls back to the first child of mRvPoster.
     */
    private View mCurrentItemView;
    /**
     * Share popup, built lazily by setWindow and set to null in click once a platform passes
     * isCanShare, so the next save builds a new one.
     */
    private SharePopupWindow mMyPopupWindow;
    /**
     * Path of the last written poster PNG; it is set on the main thread after the write finishes
     * and is read by click when it builds the share request.
     */
    private String filePath;
    private List<Integer> imgs;
    private int oldPosition;

    public static SharePostersDialog newInstance() {
        return new SharePostersDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_poster;
    }

    @Override
    public void initView(View view) {
        // With both flags off, this class closes the dialog only through tv_left or a failed
        // poster request.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mHttpUtils = HttpUtils.getInstance(getActivity());
        // Final so the anonymous position callback below can map a position back to its on-screen
        // item view.
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPoster.setLayoutManager(manager);
        mRvPoster.addItemDecoration(new ShareAppItemDecoration());
        mAdapter = new VipSharePosterAdapter(R.layout.adapter_share_vip_poster);
        mRvPoster.setAdapter(mAdapter);


        LinearLayoutManager indicatorManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvIndicator.setLayoutManager(indicatorManager);
        // Starts empty; setData later supplies one Boolean per poster, with true marking the
        // selected dot.
        mIndicatorAdapter = new IndicatorAdapter(null);
        mRvIndicator.setAdapter(mIndicatorAdapter);

        // Asynchronous request: on success both lists are filled, and on any failure, network or
        // not, the dialog closes because it has nothing to show.
        mHttpUtils.getSharePosterInfo(new UserBaseObserver<SharePosterInfo>(getActivity()) {
            @Override
            public void onSuccess(SharePosterInfo data) {
                setData(data);
            }

            @Override
            public void onFailure(String msg, boolean netError) {
                dismiss();
            }
        });
        mCardScaleHelper = new CardScaleHelper();
        mCardScaleHelper.attachToRecyclerView(mRvPoster, new CardScaleHelper.ItemPosition() {
            @Override
            public void onItemPositionListener(int position) {
                LogUtils.dTag("poster ", "position " + position);
                //记录当前View
                mCurrentItemView = manager.findViewByPosition(position);
                // The new dot is set true first, and then the stored selection is set false. This
                // relies on selectPosition changing only when convert rebinds a row, which happens
                // after these calls return. Moving from card 0 to card 2 sets dot 2 true, then dot
                // 0 false.
                if (position != mIndicatorAdapter.getSelectPosition()) {
                    try {
                        mIndicatorAdapter.setData(position, true);
                        mIndicatorAdapter.setData(mIndicatorAdapter.getSelectPosition(), false);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Builds two parallel lists: each background URL becomes a ShareBean carrying the shared short
     * URL, and each one adds a dot state. Only index 0 starts checked, so three backgrounds give
     * the dots [true, false, false]. A null response or a null background list leaves both
     * adapters unchanged.
     */
    private void setData(SharePosterInfo data) {
        if (data == null || data.bgLists == null) return;

        List<ShareBean> beans = new ArrayList<>();
        List<Boolean> indicatorStates = new ArrayList<>();
        for (int i = 0; i < data.bgLists.size(); i++) {
            ShareBean bean = new ShareBean();
            bean.imgUrl = data.bgLists.get(i);
            bean.ur = data.shortUrl;
            if (i == 0) {
                bean.setCheck(true);
            }
            indicatorStates.add(i == 0);
            beans.add(bean);
        }
        mAdapter.setDatas(beans);
        mIndicatorAdapter.setNewData(indicatorStates);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tv_right, R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right: //保存图片
                // The snapshot and save run only when Utils.isFastClick returns true, which gates
                // repeated taps.
                if (Utils.isFastClick()) {
                    requestPermission();
                }
                break;
            case R.id.tv_left:
                dismiss();
                break;
        }
    }

    /**
     * 保存当前海报图片并弹出分享窗口
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        // Before any scroll callback has run there is no stored view, so the first attached child
        // of the poster list is captured.
        if (mCurrentItemView == null) {
            mCurrentItemView = mRvPoster.getChildAt(0);
        }
        // The bitmap is captured before the Observable is built, so it is taken on the calling
        // thread from the live view. Only writing the file moves to the io scheduler.
        Bitmap bitmap = QRCodeUtil.getMagicDrawingCache(mCurrentItemView);
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The name is the current time in milliseconds plus .png, so saves made at different
            // moments write separate files.
            File file = FileUtils.getShareFile(getActivity(), bitmap, System.currentTimeMillis() + ".png");
            emitter.onNext(file.getPath());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // On the main thread the popup is created if needed before its isShowing
                    // check, and filePath is set before the user can pick a platform.
                    setWindow();
                    filePath = s;
                    if (!mMyPopupWindow.isShowing()) {
                        mMyPopupWindow.showAtLocation(mTvRight, Gravity.BOTTOM, 0, 0);
                    }
                }, throwable -> {
                    // A failed write is logged and shown as a toast; the popup stays closed and
                    // filePath keeps its previous value.
                    LogUtils.eTag("poster ", throwable);
                    ToastUtils.showShort("保存图片失败，请重试");
                });
    }

    /**
     * 设置分享弹窗
     */
    private void setWindow() {
        // A popup that already exists is reused; this dialog registers itself as its click
        // listener.
        if (mMyPopupWindow == null)
            mMyPopupWindow = new SharePopupWindow.Builder(getActivity()).setListner(this).setCancelOutSideClick(true).create();
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {

        // The window fills the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mHttpUtils is assigned only in initView, so it can still be null here if the view was
        // never initialised.
        if (mHttpUtils != null) {
            mHttpUtils.recycler();
        }
    }


    /**
     * 分享指示器
     */
    class IndicatorAdapter extends XZBaseQucikAdapter<Boolean> {
        /**
         * Index of the last row bound with true. It is updated only inside convert, so after a
         * setData call it keeps the old value until that row is rebound.
         */
        private int selectPosition;

        public IndicatorAdapter(@Nullable List<Boolean> data) {
            super(R.layout.item_share_poster_indicator, data);
        }

        /**
         * Each row bound with true records its position as the selection. The placeholder is
         * visible only on row 0, and the dot uses the white circle when selected and the gray one
         * otherwise.
         */
        @Override
        protected void convert(BaseViewHolder helper, Boolean item) {
            if (item) {
                selectPosition = helper.getLayoutPosition();
            }
            helper.setGone(R.id.placeholder, helper.getLayoutPosition() != 0)
                    .setBackgroundRes(R.id.view, item ? R.drawable.bg_circle_white : R.drawable.bg_circle_gray_9f);

        }

        public int getSelectPosition() {
            return selectPosition;
        }
    }

    @Override
    public void click(int id) {
        // An id not listed below leaves the name empty, and isCanShare rejects it, so nothing is
        // shared.
        String platformName = "";
        switch (id) {
            case R.id.share_wechat: //分享微信
                platformName = Wechat.Name;
                break;

            case R.id.share_circle: //微信朋友圈
                platformName = WechatMoments.Name;
                break;
            case R.id.share_qq: //分享QQ
                platformName = QQ.Name;
                break;
            case R.id.share_qzone: //分享QQ空间
                platformName = QZone.Name;
                break;
            case R.id.share_sina: //分享新浪微博
                platformName = SinaWeiboMessage.Name;
                break;
        }

        if (!isCanShare(platformName)) return;
        // Dropping the reference makes the next save build a fresh popup instead of reusing this
        // one.
        mMyPopupWindow = null;
        ShareParams shareParams = new ShareParams();

        // Only with a saved path is the request set up as an image share that points at the PNG.
        if (!StringUtils.isTrimEmpty(filePath)) {
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImagePath(filePath);
        } else {
            ToastUtils.showShort("分享失败，请重新分享");
        }
        JShareInterface.share(platformName, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }

    /**
     * 分享前判断是否可以分享
     */
    private boolean isCanShare(String platformName) {
        // A blank name fails without a message. Otherwise JShareInterface.isClientValid decides,
        // and when the client is missing the install prompt is chosen by comparing the name with
        // the literal strings, with the last message used for any other name.
        if (StringUtils.isTrimEmpty(platformName))
            return false;
        if (!JShareInterface.isClientValid(platformName)) {
            if (StringUtils.equals(platformName, "QQ"))
                ToastUtils.showShort("请先安装QQ");
            else if (StringUtils.equals(platformName, "Wechat"))
                ToastUtils.showShort("请先安装微信");
            else
                ToastUtils.showShort("请先安装新浪微博");
            return false;
        } else {
            return true;
        }
    }

}
