/*
 * Shows one trial-app task fetched by the presenter, lets the user fill its input steps and attach
 * compressed screenshots to its upload steps, and submits them. When the task requires a download,
 * it also runs an RxDownload mission for the APK, shows its status on a button, and installs or
 * launches the app. requestData leads to showAppDetailInfo, which fills the header and step list
 * and, for downType 1, calls create() to subscribe to mission statuses. Each status updates
 * currentStatus and the button label, and button clicks dispatch on that last status. Submitting
 * goes submit → doUploadImage → getImageUrl (once per file) → sendSubmit → submitResult, sharing
 * inputParams, imgUrls, key and taskId along the way.
 */
package com.hh.fanliwang.module.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.adapter.AppDetailStepAdapter;
import com.hh.fanliwang.module.adapter.PopAppStepAdapter;
import com.hh.fanliwang.module.adapter.base.MyItemDecoration;
import com.hh.fanliwang.module.mine.contract.AppDetailContract;
import com.hh.fanliwang.module.mine.presenter.AppDetailPresenter;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.AppStepMultiItem;
import com.hh.fanliwang.network.entity.UploadImageBean;
import com.hh.fanliwang.network.entity.common.IdDesc;
import com.hh.fanliwang.network.entity.common.IdFile;
import com.hh.fanliwang.network.entity.common.IdName;
import com.hh.fanliwang.network.entity.mine.AppDetailBean;
import com.hh.fanliwang.network.entity.money.AppSubmitStatus;
import com.hh.fanliwang.utils.ClipboardUtil;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.imgpicker.ImagePickerCallbackImpl;
import com.hh.fanliwang.utils.imgpicker.ImgPickerUtils;
import com.hh.fanliwang.utils.luban.LubanUtils;
import com.hh.fanliwang.utils.luban.MyOnCompressListener;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Deleted;
import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.core.Waiting;
import zlc.season.rxdownload3.extension.ApkInstallExtension;
import zlc.season.rxdownload3.extension.ApkOpenExtension;
import zlc.season.rxdownload3.helper.UtilsKt;

/**
 * APP试玩详情
 */

public class AppDetailActivity extends BaseMvpActivity<AppDetailPresenter> implements AppDetailContract.View
        , BaseQuickAdapter.OnItemChildClickListener {

    private static final int REQUEST_CODE_CHOOSE = 23;

    @BindView(R.id.iv_app_icon)
    ImageView mAppIcon;
    @BindView(R.id.tv_app_name)
    TextView mAppName;
    @BindView(R.id.tv_reward)
    TextView mAppReward;
    @BindView(R.id.tv_finish_sum)
    TextView mAppFinishSum;
    @BindView(R.id.tv_app_info)
    TextView mAppInfo;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.list_step)
    RecyclerView mStepRecyclerView;
    @BindView(R.id.btn_layout)
    FrameLayout mBottomButtonView;
    @BindView(R.id.tv_submit_right)
    TextView mSubmitRightView;
    @BindView(R.id.tv_download_progress)
    TextView mDowloadProgressView;
    @BindView(R.id.tv_status_submit)
    TextView mStatusSubmit;
    @BindView(R.id.tv_status_audit)
    TextView mStatusAudit;

    /**
     * Holds the step rows; submit() reads inputText and imageFile from its items, and selectImage
     * writes imageFile back into them.
     */
    private AppDetailStepAdapter mStepAdapter;
    /**
     * Comes from the "id" extra and is passed to Integer.parseInt in sendSubmit, so it must be a
     * decimal integer string.
     */
    private String taskId;
    private CustomDialog tipsDialog;
    /**
     * Rebuilt on every submit() and read later by sendSubmit, so it always reflects the last
     * validated submission.
     */
    private ArrayList<IdName> inputParams;
    /**
     * Adapter position of the upload row that opened the picker; set in onItemChildClick before
     * checkPermission and read when compression finishes.
     */
    private int uploadPositon;
    private boolean flag = true;
    /**
     * One map per finished upload with "id" and "remark" (the returned URL); cleared at the start
     * of each doUploadImage so counts from an earlier attempt do not leak in.
     */
    private ArrayList<Map<String, String>> imgUrls = new ArrayList<>();
    /**
     * Copied from the detail response and echoed unchanged in the submit body.
     */
    private String key;
    private CustomDialog installDialog;
    private CustomDialog successDialog;
    /**
     * Stays -1 until details load; only the value 2 enables picking images and gives the submit
     * button its red style.
     */
    private int mStep = -1;
    private String appPackageName;
    private String downloadUrl;
    /**
     * Created in create(); start, stop, install and delete all act on whichever mission was
     * created last.
     */
    private Mission mission;
    /**
     * Starts as a bare Status, which matches no branch in dispatchClick, so download clicks do
     * nothing until the first status arrives.
     */
    private Status currentStatus = new Status();
    /**
     * Subscription to the mission's status stream; disposed before each new create() and in
     * onDestroy so only one stream updates the button.
     */
    private Disposable downLoadDisposable;
    private String title;

    @Override
    protected AppDetailPresenter createPresenter() {
        return new AppDetailPresenter();
    }

    @Override
    protected void init() {
        mTitleView.setText(title);
        RxDownload.INSTANCE.clearAll();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mStepRecyclerView.setLayoutManager(linearLayoutManager);
        mStepRecyclerView.setNestedScrollingEnabled(false);
        // Two images per row with 70dp of margins removed, e.g. a 1080px screen at density 3 gives
        // (1080 - 210) / 2 = 435px per image.
        int imgWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(70)) / 2;
        mStepAdapter = new AppDetailStepAdapter(imgWidth, null);
        mStepRecyclerView.setAdapter(mStepAdapter);
        mStepRecyclerView.addItemDecoration(new MyItemDecoration(this, R.color.transparent, R.dimen.dp_30));
        mStepAdapter.setOnItemChildClickListener(this);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtils.dTag("mNestedScrollView", "onScrollChange");
            }
        });
    }

    @Override
    protected void getIntent(Intent intent) {
        taskId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
    }

    @Override
    public void requestData() {
        mPresenter.getAppDetailInfo(taskId);
    }


    @Override
    public void showAppDetailInfo(AppDetailBean appDetailBean) {
        if (appDetailBean == null) {
            mBottomButtonView.setVisibility(View.GONE);
            return;
        }
        key = appDetailBean.key;
        // Shows the help dialog only when ifFrame is true and elasticSteps is non-empty.
        showDialog(appDetailBean.ifFrame, appDetailBean.elasticSteps);
        mBottomButtonView.setVisibility(View.VISIBLE);
        if (appDetailBean.downType == 1) {
            //需要下载
            appPackageName = appDetailBean.pkg;
            downloadUrl = appDetailBean.downUrl;
            mDowloadProgressView.setVisibility(View.VISIBLE);
            // When the package is already installed, the button reads "打开" and no mission is
            // created; the click handler then launches the app directly.
            if (AppUtils.isAppInstalled(appDetailBean.pkg)) {
                //判断是否安装
                mDowloadProgressView.setText("打开");
                LogUtils.dTag("app_", "true");
            } else {
                create();
            }
        } else {
            mDowloadProgressView.setVisibility(View.GONE);
        }

        mStep = appDetailBean.step;
        // Step 2 highlights the submit stage; any other step highlights the audit stage and
        // relabels the button as submitted. The background drawable is chosen by downType.
        if (appDetailBean.step == 2) {
            mStatusSubmit.setTextColor(ColorUtils.getColor(R.color.red_ff3));
            mStatusAudit.setTextColor(ColorUtils.getColor(R.color.gray_999));
            mSubmitRightView.setBackgroundResource(appDetailBean.downType == 1 ? R.drawable.bg_semicircle_app_red : R.drawable.btn_app_red_ff3);
        } else {
            mStatusAudit.setTextColor(ColorUtils.getColor(R.color.red_ff3));
            mSubmitRightView.setText("已提交");
            mStatusSubmit.setTextColor(ColorUtils.getColor(R.color.gray_999));
            mSubmitRightView.setBackgroundResource(appDetailBean.downType == 1 ? R.drawable.bg_semicircle_app_gray_e5 : R.drawable.btn_app_gray);
        }
        GlideUtils.loadLoadRoundCenterCrop(this, mAppIcon, appDetailBean.icon, 20);
        mAppName.setText(appDetailBean.name);
        mAppReward.setText("+" + appDetailBean.rewardAmount);
        mAppFinishSum.setText(appDetailBean.finishDesc);
        // The server marks line breaks with "&#&", e.g. "A&#&B" shows as two lines.
        mAppInfo.setText(appDetailBean.mustDesc.replaceAll("&#&", "\n"));

        List<AppDetailBean.Step> steps = appDetailBean.nativeStep;
        if (steps == null || steps.isEmpty()) {
            return;
        }
        List<AppStepMultiItem> multiItems = new ArrayList<>();
        for (AppDetailBean.Step step : steps) {
            // Matching is exact; step types other than these four get no row, and "img" and "copy"
            // rows add nothing to a submission.
            switch (step.type) {
                case "upload":
                    multiItems.add(new AppStepMultiItem(AppStepMultiItem.TYPE_UPLOAD, step));
                    break;
                case "img":
                    multiItems.add(new AppStepMultiItem(AppStepMultiItem.TYPE_IMG, step));
                    break;
                case "input":
                    multiItems.add(new AppStepMultiItem(AppStepMultiItem.TYPE_INPUT, step));
                    break;
                case "copy":
                    multiItems.add(new AppStepMultiItem(AppStepMultiItem.TYPE_COPY, step));
                    break;
            }
        }
        mStepAdapter.setNewData(multiItems);
    }

    /**
     * 重置提交按钮状态
     */
    private void resetSubmitBtnInfo() {
        for (AppStepMultiItem item : mStepAdapter.getData()) {
            AppDetailBean.Step step = item.stepInfo;
            if (step.type.equals("input")) {
                StringUtils.isEmpty(step.inputText);
            }
        }
    }

    @Override
    public void submitResult(AppSubmitStatus bean) {
        WaitDialog.dismiss();
        if (bean == null) {
            return;
        }
        if (bean.submit) {
            mPresenter.getAppDetailInfo(taskId);
            showSubmitSuccess(bean.submitDesc);
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_back, R.id.tv_submit_right, R.id.tv_download_progress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.tv_submit_right:
                if (Utils.isFastClick()) {
                    submit();
                }
                break;
            case R.id.tv_download_progress:
                LogUtils.dTag("package", appPackageName);
                if (Utils.isFastClick()) {
                    if (AppUtils.isAppInstalled(appPackageName)) {
                        AppUtils.launchApp(appPackageName);
                    } else {
                        // The label says open but the package is missing, e.g. the app was removed
                        // after installing. The old mission is deleted and create() starts a fresh
                        // one, so the button begins again from its first status.
                        if (mDowloadProgressView.getText().toString().equals("打开")) {
                            RxDownload.INSTANCE.delete(mission, false).subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    create();
                                }
                            });
                        } else {
                            dispatchClick();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Steps are walked in list order. The first input with empty text, or upload without a picked
     * file, shows a toast and stops before any network call. Other step types are skipped.
     */
    private void submit() {
        List<AppStepMultiItem> data = mStepAdapter.getData();
        inputParams = new ArrayList<>();
        ArrayList<IdFile> uploadParams = new ArrayList<>();
        for (AppStepMultiItem item : data) {
            AppDetailBean.Step info = item.stepInfo;
            switch (info.type) {
                case "input":
                    if (StringUtils.isEmpty(info.inputText)) {
                        ToastUtils.showShort("请完善信息");
                        return;
                    }
                    inputParams.add(new IdName(info.id, info.inputText));
                    break;
                case "upload":
                    if (info.imageFile == null) {
                        ToastUtils.showShort("请完善信息");
                        return;
                    }
                    uploadParams.add(new IdFile(info.id, info.imageFile));
                    break;
            }
        }
        doUploadImage(uploadParams);
    }

    /**
     * 上传图片集合
     */
    private void doUploadImage(ArrayList<IdFile> files) {
        WaitDialog.show(this, "提交中...");
        imgUrls.clear();
        // With no upload steps, nothing needs uploading, so the body is sent at once with an empty
        // upload list.
        if (files.isEmpty()) {
            sendSubmit();
            return;
        }
        for (int i = 0; i < files.size(); i++) {
            IdFile idFile = files.get(i);
            // Each file is uploaded with its index and the total count; the results are gathered
            // in getImageUrl.
            mPresenter.uploadImage(idFile.id, idFile.file, i, files.size());
        }
    }

    @Override
    public void getImageUrl(UploadImageBean bean, String id, int current, int max) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("id", id);
        urlMap.put("remark", bean.url);
        imgUrls.add(urlMap);
        LogUtils.dTag("getImageUrl", "size " + imgUrls.size() + " index " + current + " max " + max);
        if (imgUrls.size() == max) {
            sendSubmit();
        }
    }

    /**
     * Builds {"userId", "taskId", "key", "json": {"upload": [{id, remark}], "input": [{id,
     * remark}]}}, where remark holds an image URL or a typed text.
     */
    private void sendSubmit() {
        Map<String, Object> submitParams = new HashMap<>();
        Map<String, Object> jsonMap = new HashMap<>();
        // Integer.parseInt throws NumberFormatException if the session user id or taskId is not
        // numeric.
        submitParams.put("userId", Integer.parseInt(UserSession.getUserId()));
        submitParams.put("taskId", Integer.parseInt(taskId));
        submitParams.put("key", key);
        //保存图片部分
        jsonMap.put("upload", imgUrls);
        //保存 input
        ArrayList<Map> inputTexts = new ArrayList<>();
        for (IdName idName : inputParams) {
            Map<String, String> inputMap = new HashMap<>();
            inputMap.put("id", idName.id);
            inputMap.put("remark", idName.name);
            inputTexts.add(inputMap);
        }
        jsonMap.put("input", inputTexts);
        //保存到 json
        submitParams.put("json", jsonMap);
        String json = new Gson().toJson(submitParams);
        LogUtils.dTag("submit", json);
        mPresenter.submitAppInfo(json);
    }

    /**
     * 显示帮助弹窗
     *
     * @param pullUp    是否显示帮助
     * @param stepsJson 帮助json
     */
    private void showDialog(boolean pullUp, String stepsJson) {
        if (!pullUp) {
            return;
        }
        if (StringUtils.isEmpty(stepsJson)) {
            return;
        }
        Type steps_type = new TypeToken<List<IdDesc>>() {
        }.getType();
        List<IdDesc> steps = new Gson().fromJson(stepsJson, steps_type);
        tipsDialog = CustomDialog.show(this, R.layout.dialog_tips_app_step, new CustomDialog.BindView() {
            @Override
            public void onBind(View v) {
                RecyclerView recyclerView = v.findViewById(R.id.list_step);
                v.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipsDialog.doDismiss();
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(AppDetailActivity.this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new PopAppStepAdapter(steps));
            }
        });
    }

    /**
     * 提交成功
     */
    private void showSubmitSuccess(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        successDialog = CustomDialog.show(this, R.layout.dialog_tips_submit_success, new CustomDialog.BindView() {
            @Override
            public void onBind(View v) {
                TextView tvTitle = v.findViewById(R.id.tv_title);
                // '#' in the server text marks a line break.
                if (text.contains("#")) {
                    tvTitle.setText(text.replaceAll("#", "\n"));
                } else {
                    tvTitle.setText(text);
                }
                // The right button also finishes the activity, while the dismiss icon only closes
                // the dialog.
                v.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        successDialog.doDismiss();
                        finish();
                    }
                });
                v.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        successDialog.doDismiss();
                    }
                });
            }
        });
    }


    @SuppressLint("CheckResult")
    private void reset(String text) {
        if (text.equals("打开")) {
            if (AppUtils.isAppInstalled(appPackageName)) {
                AppUtils.launchApp(appPackageName);
            } else {
                RxDownload.INSTANCE.delete(mission, false).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        create();
                    }
                });
            }
        }
    }


    /**
     * Builds a new mission for downloadUrl with overwrite turned off.
     */
    private void create() {
        mission = new Mission(downloadUrl);
        mission.setOverwrite(false);
        // Disposes the previous stream first, so repeated calls never leave two subscriptions
        // writing the same button.
        UtilsKt.dispose(downLoadDisposable);
        // Statuses are observed on the main thread because setActionText updates views.
        downLoadDisposable = RxDownload.INSTANCE.create(mission, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Status>() {
                    @Override
                    public void accept(Status status) throws Exception {
                        LogUtils.dTag("rxDownload", status.getDownloadSize());
                        currentStatus = status;
                        setActionText(status);
                    }
                });
    }


    /**
     * Maps each status type to a button label; a status matching none of the branches leaves an
     * empty label.
     */
    private void setActionText(Status status) {
        String text = "";
        if (status instanceof Normal) {
            text = "开始下载";
        } else if (status instanceof Suspend) {
            text = "已暂停";
        } else if (status instanceof Waiting) {
            text = "等待中";
        } else if (status instanceof Downloading) {
            text = "暂停";
        } else if (status instanceof Failed) {
            text = "失败";
        } else if (status instanceof Succeed) {
            text = "安装";
        } else if (status instanceof ApkInstallExtension.Installing) {
            text = "安装中";
        } else if (status instanceof ApkInstallExtension.Installed) {
            text = "打开";
        } else if (status instanceof Deleted) {
            text = "开始下载";
        }
        // While downloading, the label shows the live percentage instead, and reset is not called.
        if (text == "暂停") {
            mDowloadProgressView.setText(String.format("正在下载%s", status.percent()));
        } else {
            reset(text);
            mDowloadProgressView.setText(text);
        }
        LogUtils.dTag("rxDownload", text);
    }


    /**
     * Normal, Suspend, Failed and Deleted start the download; Downloading stops it; Succeed
     * installs; Installed opens. Waiting and Installing clicks are ignored.
     */
    private void dispatchClick() {
        if (currentStatus instanceof Normal) {
            start();
        } else if (currentStatus instanceof Suspend) {
            start();
        } else if (currentStatus instanceof Failed) {
            start();
        } else if (currentStatus instanceof Downloading) {
            stop();
        } else if (currentStatus instanceof Succeed) {
            install();
        } else if (currentStatus instanceof ApkInstallExtension.Installed) {
            open();
        } else if (currentStatus instanceof Deleted) {
            start();
        }
    }

    /**
     * Goes through reset, so a package removed after install gets a new mission instead of a
     * failed launch.
     */
    private void open() {
        reset("打开");
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtils.isGranted(permissions)) {
            //使用第3方框架动态获取权限
            new RxPermissions(this).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            //用户同意权限
                            LogUtils.dTag("权限", "phone " + "同意该权限");
                            selectImage();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝权限
                            LogUtils.dTag("权限", "phone " + "拒绝了权限");
                        } else {
                            //用户拒绝权限，并且不再询问
                            LogUtils.dTag("权限", "phone " + "拒绝了权限,不再询问");
                        }
                    });
        } else {
            selectImage();
        }
    }


    /**
     * 选择拍照或从相册中选取图片
     */
    private void selectImage() {
        ImgPickerUtils.getInstance().singleSelect(AppDetailActivity.this, new ImagePickerCallbackImpl() {
            @Override
            public void onSuccess(List<String> imgs) {
                LubanUtils.compressImage(AppDetailActivity.this, imgs.get(0), new MyOnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        // uploadPositon is read when compression finishes, so the file goes to the
                        // row tapped most recently.
                        AppStepMultiItem item = mStepAdapter.getItem(uploadPositon);
                        item.stepInfo.imageFile = file;
                        mStepAdapter.notifyItemChanged(uploadPositon);
                    }
                });
            }
        });
    }

    private void initDownload() {
        // Sets auto-start off, so a mission waits for start(); it also turns on the task database
        // and notifications and registers the APK install and open extensions.
        DownloadConfig.Builder builder = DownloadConfig.Builder.Companion.create(this)
                .enableAutoStart(false) //是否在创建任务后立即下载
                .enableDb(true)  //是否开启任务数据库
                .enableNotification(true)  //是否在下载时显示通知
                .addExtension(ApkInstallExtension.class) //添加Apk安装器
                .addExtension(ApkOpenExtension.class);
        DownloadConfig.INSTANCE.init(builder);
    }


    /**
     * Subscribes with no handler; the new status reaches the UI through the stream opened in
     * create().
     */
    private void start() {
        RxDownload.INSTANCE.start(mission).subscribe();
    }


    private void stop() {
        RxDownload.INSTANCE.stop(mission).subscribe();
    }

    /**
     * On first use, a hint dialog appears before installing; both of its buttons trigger
     * installation through ApkInstallExtension.
     */
    private void install() {
        boolean first = SPUtils.getInstance().getBoolean("is_first_install_tips", true);
        if (first) {
            installDialog = CustomDialog.show(this, R.layout.dialog_tips_app_install, new CustomDialog.BindView() {
                @Override
                public void onBind(View v) {
                    v.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RxDownload.INSTANCE.extension(mission, ApkInstallExtension.class).subscribe();
                            installDialog.doDismiss();
                        }
                    });
                    v.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only this button clears the preference, so the hint keeps appearing
                            // until the user picks it.
                            SPUtils.getInstance().put("is_first_install_tips", false);
                            RxDownload.INSTANCE.extension(mission, ApkInstallExtension.class).subscribe();
                            installDialog.doDismiss();
                        }
                    });
                }
            });
        } else {
            RxDownload.INSTANCE.extension(mission, ApkInstallExtension.class).subscribe();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilsKt.dispose(downLoadDisposable);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AppDetailBean.Step item = ((AppStepMultiItem) adapter.getItem(position)).stepInfo;
        switch (view.getId()) {
            case R.id.img_right_layout:
                if (mStep != 2) {
                    return;
                }
                uploadPositon = position;
                //请选择图片
                checkPermission();
                break;
            case R.id.iv_img_left:
            case R.id.iv_img:
                Utils.showSingleImage(this, item.context);
                break;
            case R.id.tv_copy:
                ClipboardUtil.getInstance().copyText("Label", item.context);
                // The toast waits for the clipboard change to be seen; the listener then removes
                // all listeners, so the toast shows once per copy.
                ClipboardUtil.getInstance().addOnPrimaryClipChangedListener(clipboardManager -> {
                    if (clipboardManager.getPrimaryClip() != null) {
                        ClipboardUtil.getInstance().removeAllListener();
                        ToastUtils.showShort("复制成功");
                    }
                });
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mStepAdapter.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //判断用户点击的是否是EditText如果不是，则返回true隐藏键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_detail;
    }

    @Override
    public void showError(String msg, boolean isRefresh) {
        WaitDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    public void showNetworkErrorView() {

    }
}
