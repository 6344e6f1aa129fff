/*
 * Shows the partner page. A user who is not yet a partner sees a join prompt. A partner sees
 * avatar, nickname and invitation code, with buttons to open the poster screen, copy the code,
 * share a download link or read the rules. The logged-in user is read from the application object
 * in onCreate and again on every resume, and with no user the screen toasts and closes. Bound
 * clicks all reach doClick. Confirming the join popup runs chargeVip, whose success updates the
 * stored user, redraws the layouts and posts a change event, while the share sheet reports its
 * buttons through click, which hands a platform to share.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.callback.UMShareListner;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.SharedPreferencesUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CommonPopupWindow;
import com.hh.fanliwang.view.MyPopupWindow;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the share sheet's listener interface so createDialog can pass this activity to
 * setListner and receive the pressed button id in click.
 */
public class ParternerActivity extends BaseActivity implements MyPopupWindow.Builder.onClickListner {

    @BindView(R.id.be_partner)
    Button partnerBtn;
    @BindView(R.id.parterner_layout)
    RelativeLayout partnerLayout;
    @BindView(R.id.be_partner_layout)
    RelativeLayout bePartnerLayout;
    @BindView(R.id.window)
    LinearLayout window;
    @BindView(R.id.avartar)
    GlideImageView avartar;
    @BindView(R.id.tvname)
    TextView Name;
    @BindView(R.id.tvinvite)
    TextView inviteCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.share_post)
    Button sharePost;
    @BindView(R.id.copy)
    Button copy;
    @BindView(R.id.share_url)
    Button shareUrl;
    @BindView(R.id.more_rule)
    TextView moreRule;

    private MyPopupWindow myPopupWindow;
    /**
     * Current user, set by initView and onResume; chargeVip reads its phone and token and updates
     * its partner flag.
     */
    private LoginUserBean userBean;
    private WebServer webServer;

    /**
     * Join confirmation popup, rebuilt on each join click and closed by listener after either of
     * its buttons.
     */
    CommonPopupWindow commonPopupWindow;
    /**
     * Rules popup, rebuilt on each rules click.
     */
    CommonPopupWindow ruleWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parterner);
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        initView();
        setSupportActionBar(toolbar);
        // Hides the default title text; the navigation icon then behaves like the back key.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a missing user closes the screen; initView is not rerun here,
        // so the layouts only change in onCreate or after a chargeVip success.
        userBean = MyApplication.getApp().getUserBean();
        if (userBean == null) {
            ToastUtil.showToast(this,"请先登录",1000);
            finish();
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Picks one of the two layouts from the partner flag: exactly "0" shows the join layout, any
     * other value fills and shows the partner card. With no user nothing is changed here, and
     * onResume then closes the screen.
     */
    private void initView() {
        userBean = MyApplication.getApp().getUserBean();
        if (userBean != null) {
            if (userBean.getPartner().equals("0")) {
                bePartnerLayout.setVisibility(View.VISIBLE);
                partnerLayout.setVisibility(View.GONE);
            } else {
                // Avatar URL is the WebServer photo prefix followed by the user's stored photo
                // path.
                avartar.loadCircle(webServer.userphoto + userBean.getUserphoto());
                Name.setText(userBean.getNickname());
                inviteCode.setText("邀请码：" + userBean.getInvitation());
                bePartnerLayout.setVisibility(View.GONE);
                partnerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dispatches by comparing the clicked view with the bound fields, so any id added to the
     * annotation also needs a matching branch here.
     */
    @OnClick({R.id.be_partner,R.id.share_post,R.id.copy,R.id.share_url,R.id.more_rule})
    public void doClick(View view){
        if(view == partnerBtn){
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.layout_dialog)
                    .setBackGroundLevel(0.5f)
                    .setOutsideTouchable(false)
                    .setAnimationStyle(R.style.PopupAnimation)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            ((TextView)view.findViewById(R.id.msg)).setText("立即开通会员");
                            // Confirm and cancel share listener, which starts the join request
                            // only for confirm and closes the popup either way.
                            TextView sure = view.findViewById(R.id.sure);
                            TextView cancle = view.findViewById(R.id.cancel);
                            sure.setOnClickListener(listener);
                            cancle.setOnClickListener(listener);
                        }
                    }).create();
            commonPopupWindow.showAtLocation(window, Gravity.CENTER,0,0);
        }else if(view == sharePost){
            startActivity(new Intent(this,PosterActivity.class));
        }else if(view ==copy){
            // strip the 4-character label in front of the invitation code
            Utils.copy(inviteCode.getText().toString().substring(4),this);
        }else if(view == shareUrl){
           // Opens the bottom share sheet; the actual share happens later in click.
           createDialog();
        }else if(view == moreRule){
            ruleWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.rule_text)
                    .setBackGroundLevel(0.5f)
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.PopupAnimation)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            // The WeChat id is read from the rule layout's text once, when the
                            // popup is built. The copy view looked up here belongs to the popup,
                            // not to the activity's copy button with the same id, and copies that
                            // saved text.
                            String wechat = ((TextView)view.findViewById(R.id.wechatnum)).getText().toString().trim();
                            ((TextView)view.findViewById(R.id.copy)).setOnClickListener(v -> Utils.copy(wechat,ParternerActivity.this));
                        }
                    }).create();
            ruleWindow.showAtLocation(window, Gravity.CENTER,0,0);
        }
    }

    /**
     * Checks the application's user directly rather than the userBean field; with a user it builds
     * a fresh share sheet anchored to the bottom of the window layout, with this activity as
     * listener.
     */
    private void createDialog() {
        if (MyApplication.getApp().getUserBean() == null) {
            ToastUtil.showToast(this,"请先登录",1000);
        } else {
            myPopupWindow = new MyPopupWindow.Builder(this)
                    .setListner(this)
                    .setCancelOutSideClick(false)
                    .create();
            myPopupWindow.showAtLocation(window, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Handles both buttons of the join popup; cancel has nothing to do, so both paths end at
     * dismiss.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.cancel){

            }else if(v.getId() == R.id.sure){
                chargeVip();
            }
            commonPopupWindow.dismiss();
        }
    };

    /**
     * Sends the user's phone and token. On success the result is only logged and the partner flag
     * is set to "1" locally, the bean is saved to shared preferences and the application object,
     * the layouts are redrawn and a UserChangeEvent is posted for other subscribers; errors are
     * only logged.
     */
    private void chargeVip(){
        HashMap<String,String> map = new HashMap<>();
        map.put("phone",userBean.getPhone());
        map.put("token",userBean.getToken());
        webServer.chargeVip(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e(result);
                userBean.setPartner("1");
                SharedPreferencesUtil.putBean(getApplicationContext(), CodeManager.User_Info, userBean);
                // Must run before initView, because initView reads the user from the application
                // rather than from this field.
                MyApplication.getApp().setUserBean(userBean);
                initView();
                EventBus.getDefault().post(new UserChangeEvent(CodeManager.Vip));
            }

            @Override
            public void onError(String error) {
                Logger.e(error);
            }
        });
    }

    /**
     * Maps the share sheet's button id to a platform; cancel and any other id do nothing here.
     */
    @Override
    public void click(int viewId) {
        if (viewId == R.id.cancel) {

        } else if (viewId == R.id.share_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (viewId == R.id.share_wechat) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (viewId == R.id.share_qq) {
            share(SHARE_MEDIA.QQ);
        } else if (viewId == R.id.share_qzone) {
            share(SHARE_MEDIA.QZONE);
        } else if (viewId == R.id.share_sina) {
            share(SHARE_MEDIA.SINA);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share sheet, confirm popup and rule popup are dismissed here, so no popup outlives
        // the activity's window.
        if (myPopupWindow != null) myPopupWindow.dismiss();
        if (commonPopupWindow != null) commonPopupWindow.dismiss();
        if (ruleWindow != null) ruleWindow.dismiss();
    }

    /**
     * Stops with a toast naming the platform when its app is not installed. Otherwise shares a web
     * link to the download site with a fixed title, the logo as thumbnail and a fixed description,
     * and UMShareListner receives the outcome.
     */
    private void share(SHARE_MEDIA media) {
        if (!UMShareAPI.get(this).isInstall(this, media)) {
            ToastUtil.showToast(this,media.getName() + "未安装", 2000);
            return;
        }
        UMWeb web = new UMWeb(WebServer.downloadWebSite);
        web.setTitle("享赚，既省钱更赚钱");//标题
        web.setThumb(new UMImage(this, R.mipmap.logo));  //缩略图
        web.setDescription("自动搜索淘宝天猫优惠券！先领券再购物，省钱！分享给好友赚钱！");//描述
        new ShareAction(this).setPlatform(media)
                .withText("")
                .withMedia(web)
                .setCallback(new UMShareListner())
                .share();
    }

    /**
     * Forwards activity results so the share library can finish shares that go through the
     * platform app and come back here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
