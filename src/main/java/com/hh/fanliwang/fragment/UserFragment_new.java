/*
 * The user-centre screen: it shows either a logged-out panel or the logged-in user's profile,
 * income figures, partner status and sign-in button, above a grid of eight menu items. initView
 * registers with EventBus and builds the shared popup builder, the WebServer and the menu grid.
 * loadData then calls RefreshView, which reads the user bean from MyApplication and, only when one
 * exists, fetches income through getIncomeData. EventBus subscribers repaint parts of the screen
 * when user, photo, money or sign-in events arrive, and onDestroy unregisters and dismisses any
 * popups that were created. Clicks go through doClick to other activities, to the QR-code and
 * sign-in popups, or to the share sheet, whose button ids come back through click and pick a
 * platform for share.
 */
package com.hh.fanliwang.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.FansActivity;
import com.hh.fanliwang.FansOrderActivity;
import com.hh.fanliwang.LoginTypeActivity;
import com.hh.fanliwang.MoneyChangeEvent;
import com.hh.fanliwang.OrdersActivity;
import com.hh.fanliwang.ParternerActivity;
import com.hh.fanliwang.PosterActivity;
import com.hh.fanliwang.ProfitActivity;
import com.hh.fanliwang.R;
import com.hh.fanliwang.SettingActivity;
import com.hh.fanliwang.TakeCashActivity;
import com.hh.fanliwang.UserChangeEvent;
import com.hh.fanliwang.UserInfoActivity;
import com.hh.fanliwang.WebActivity;
import com.hh.fanliwang.bean.MenuBean;
import com.hh.fanliwang.bean.UserPhotoEvent;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.callback.UMShareListner;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.DisplayUtil;
import com.hh.fanliwang.utils.FastJsonUtil;
import com.hh.fanliwang.utils.QRCodeUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CommonPopupWindow;
import com.hh.fanliwang.view.CutomGridLayout.CustomLinearLayoutManager;
import com.hh.fanliwang.view.MyPopupWindow;
import com.hh.fanliwang.view.mDividerItemGridDecoration;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the share sheet's click listener so that the MyPopupWindow built in createDialog
 * reports the tapped button id back to click.
 */
public class UserFragment_new extends BaseFragment implements MyPopupWindow.Builder.onClickListner {
    @BindView(R.id.all_orders_layout)
    RelativeLayout allOrders;
    @BindView(R.id.cash)
    TextView cash;
    @BindView(R.id.predict)
    TextView predictIncome;
    @BindView(R.id.today_income)
    TextView todayIncome;
    @BindView(R.id.last_month_income)
    TextView lastMonthIncome;
    @BindView(R.id.window)
    FrameLayout window;
    @BindView(R.id.parterner_layout)
    LinearLayout partnerLayout;
    @BindView(R.id.self_orders_layout)
    RelativeLayout selfOrders;
    @BindView(R.id.all_orders_title_layout)
    RelativeLayout allordersTitle;
    @BindView(R.id.share_orders_layout)
    RelativeLayout shareOrders;
    @BindView(R.id.else_order_layout)
    RelativeLayout elseOrders;
    @BindView(R.id.push_to_fans)
    RelativeLayout pushToFans;
    @BindView(R.id.tvtype)
    TextView type;
    @BindView(R.id.share_post)
    Button sharePost;
    @BindView(R.id.push_to_partner)
    RelativeLayout pushToPartner;
    @BindView(R.id.income_layout)
    RelativeLayout incomeLayout;
    @BindView(R.id.avartar)
    GlideImageView avartar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.no_login_layout)
    LinearLayout no_login;
    @BindView(R.id.logined_layout)
    LinearLayout logined;
    @BindView(R.id.tvusername)
    TextView username;
    @BindView(R.id.tvinvitecode)
    TextView invitecode;
    @BindView(R.id.tvlogin)
    TextView login;
    @BindView(R.id.tvreg)
    TextView reg;
    @BindView(R.id.copy)
    ImageView copy;
    @BindView(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.default_avartar)
    GlideImageView defaultAvartar;
    @BindView(R.id.share_url)
    Button shareUrl;
    @BindView(R.id.order_fans_layout)
    LinearLayout fansOrders;
    @BindView(R.id.fans_orders)
    TextView fansOrdersText;
    @BindView(R.id.fans_text)
    TextView fansText;
    @BindView(R.id.take_cash)
    Button takeCash;
    @BindView(R.id.signbtn)
    Button signBtn;
    @BindView(R.id.sub_title)
    LinearLayout subTitle;
    @BindView(R.id.qcode)
    ImageView qcode;

    /**
     * Holds MenuBean items built from the parallel Res and titles arrays; item positions match the
     * indexes of those arrays.
     */
    private BaseQuickAdapter adapter;
    private MyPopupWindow myPopupWindow;
    /**
     * One builder instance is reused for the customer-service, QR-code and sign-in popups; each
     * use calls setView on it before create.
     */
    CommonPopupWindow.Builder builder;
    /**
     * Kept as fields so onDestroy can dismiss whichever of the sign-in and QR-code popups was
     * shown.
     */
    CommonPopupWindow commonPopupWindow, qrcodePopupWindow;
    private static final String ARG_PARAM1 = "param1";

    /**
     * Created in initView and used by showDialog and getIncomeData, so those two must not run
     * before initView.
     */
    private WebServer webServer;

    /**
     * Factory that stores param1 in the arguments bundle under ARG_PARAM1 before the fragment is
     * attached.
     */
    public static UserFragment_new newInstance(String param1) {
        UserFragment_new fragment = new UserFragment_new();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercenter;

    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // From here until onDestroy unregisters it, the @Subscribe methods below receive posted
        // events on the main thread.
        EventBus.getDefault().register(this);
        builder = new CommonPopupWindow.Builder(getActivity()).setBackGroundLevel(0.5f).setOutsideTouchable(true);
        Logger.e("initView================>userfragment");
        webServer=new WebServer(getActivity());
        // Vertical scrolling is turned off so the grid does not scroll by itself; the
        // NestedScrollView scrolls the whole page instead, and nested scrolling is disabled for
        // the same reason.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new mDividerItemGridDecoration(getActivity(), 0.5f, 0));
        recyclerView.setNestedScrollingEnabled(false);
        // Each menu cell takes its icon as the background of R.id.icon and its label as the text
        // of R.id.title.
        adapter = new BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_menu) {
            @Override
            protected void convert(final BaseViewHolder helper, MenuBean item) {
                helper.setBackgroundRes(R.id.icon, item.getIconRes());
                helper.setText(R.id.title, item.getTitle());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the titles array: 0–3 and 6 open web pages, and 7 opens the
                // customer-service popup. Positions 4 and 5 (会员特权, 超级福利) fall through to default
                // and do nothing.
                switch (position) {
                    case 0:
                        // Each page URL is WebServer.downloadWebSite plus a path; the second
                        // argument becomes the page title.
                        WebActivity.jump(getActivity(), WebServer.downloadWebSite + "/Guidance", "新手指导");
                        break;
                    case 1:
                        WebActivity.jump(getActivity(), WebServer.downloadWebSite + "/SuperSchoolEntrance", "超级学堂");
                        break;
                    case 2:
                        WebActivity.jump(getActivity(), WebServer.downloadWebSite + "/MakeMoney", "推广赚钱");
                        break;
                    case 3:
                        WebActivity.jump(getActivity(), WebServer.downloadWebSite + "/Brokerage", "佣金说明");
                        break;
                    case 6:
                        WebActivity.jump(getActivity(), WebServer.downloadWebSite + "/FamiliarEntrance", "常见问题");
                        break;
                    case 7:
                        // Shows the customer-service layout centred over the activity's decor
                        // view, sized to its content.
                        builder.setView(R.layout.kefu)
                                .setOutsideTouchable(true)
                                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                .create()
                                .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        // The loop is bounded by titles.length and reads Res[i] at the same index, so Res must
        // have at least as many entries as titles; both hold eight.
        List<MenuBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            MenuBean bean = new MenuBean();
            bean.setIconRes(Res[i]);
            bean.setTitle(titles[i]);
            list.add(bean);
        }
        adapter.setNewData(list);

    }

    /**
     * Keeps the red, green and blue channels and scales alpha by fraction, truncating toward zero.
     * For example, 0xFF336699 with 0.5 gives alpha 255 × 0.5 = 127.5, cast to 127, so the result
     * is 0x7F336699.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void loadData() {
        Logger.e("userFragment==========>loadData");
        RefreshView();
    }

    /**
     * One handler serves every listed id. It picks the action by comparing the clicked view with
     * the bound fields, so a new clickable view needs both an id here and a branch below.
     */
    @OnClick({R.id.avartar, R.id.tvlogin, R.id.tvreg, R.id.setting, R.id.tvtype, R.id.all_orders_layout,
            R.id.all_orders_title_layout, R.id.share_orders_layout, R.id.else_order_layout, R.id.self_orders_layout,
            R.id.push_to_partner, R.id.income_layout, R.id.share_post, R.id.push_to_fans, R.id.copy,
            R.id.share_url, R.id.order_fans_layout, R.id.take_cash, R.id.signbtn, R.id.qcode})
    public void doClick(View view) {
        if (view == avartar) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else if (view == login) {
            startActivity(new Intent(getActivity(), LoginTypeActivity.class));
        } else if (view == reg) {
            startActivity(new Intent(getActivity(), LoginTypeActivity.class));
        } else if (view == setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (view == type) {
            startActivity(new Intent(getActivity(), ParternerActivity.class));
        } else if (view == allOrders || view == allordersTitle) {
            // The int is the order tab to open, as used here: 0 for all orders (both the row and
            // its title), 1 for self, 2 for share and 3 for else.
            OrdersActivity.jump(getActivity(), 0);
        } else if (view == shareOrders) {
            OrdersActivity.jump(getActivity(), 2);
        } else if (view == selfOrders) {
            OrdersActivity.jump(getActivity(), 1);
        } else if (view == elseOrders) {
            OrdersActivity.jump(getActivity(), 3);
        } else if (view == pushToPartner) {
            startActivity(new Intent(getActivity(), ParternerActivity.class));
        } else if (view == incomeLayout) {
            startActivity(new Intent(getActivity(), ProfitActivity.class));
        } else if (view == sharePost) {
            startActivity(new Intent(getActivity(), PosterActivity.class));
        } else if (view == pushToFans) {
            startActivity(new Intent(getActivity(), FansActivity.class));
        } else if (view == copy) {
            // substring(4) removes the four-character prefix "邀请码：" that RefreshView puts before
            // the code, so only the invitation code itself is copied.
            Utils.copy(invitecode.getText().toString().substring(4), getActivity());
        } else if (view == shareUrl) {
            createDialog();
        } else if (view == fansOrders) {
            startActivity(new Intent(getActivity(), FansOrderActivity.class));
        } else if (view == takeCash) {
            Intent intent = new Intent(getActivity(), TakeCashActivity.class);
            // substring(1) strips the leading "￥" that getIncomeData writes; for example "￥12.50"
            // is passed on as "12.50".
            intent.putExtra("money", cash.getText().toString().substring(1));
            startActivity(intent);
        } else if (view == signBtn) {
            // Signing in needs the user's phone and token, so nothing happens when no user bean is
            // present.
            if(MyApplication.getApp().getUserBean()!=null)
            showDialog();
        } else if (view == qcode) {
             // getChildView loads the user's photo as a Bitmap. Once it is ready, a QR code for
             // downloadWebSite is built with that bitmap passed to QRCodeUtil and placed in the
             // popup's image view. RefreshView shows this button only to logged-in users, whose
             // bean supplies the photo path.
             qrcodePopupWindow = builder.setView(R.layout.qrcode_layout)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {

                            final GlideImageView imageView = (GlideImageView) view.findViewById(R.id.qrcode);
                            Glide.with(getActivity()).asBitmap().load(WebServer.userphoto + MyApplication.getApp().getUserBean().getUserphoto()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Converts 180dp to pixels; the same value is used for width
                                    // and height, so the QR bitmap is square.
                                    int size = DisplayUtil.dip2px(getActivity(),180);
                                    Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(WebServer.downloadWebSite, size, size, resource);
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }).create();
            qrcodePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Sends phone and token to the sign endpoint. On success it posts CodeManager.SIGNED, which
     * onEvent(String) turns into the "已签到" label, then shows the sign-in popup with the SignStyle
     * animation, centred and shifted 100 pixels up. Errors are only logged.
     */
    private void showDialog() {
        HashMap map = new HashMap();
        map.put("phone", MyApplication.getApp().getUserBean().getPhone());
        map.put("token", MyApplication.getApp().getUserBean().getToken());
        webServer.sign(true, map, new ResultCallback() {
            @Override
            public void onSuccess(String msg) {
                Logger.e(msg);
                // The event is posted rather than setting the button directly, so this fragment
                // and any other subscriber update from the same signal.
                EventBus.getDefault().post(CodeManager.SIGNED);
                commonPopupWindow = builder.setView(R.layout.sign_layout)
                        .setAnimationStyle(R.style.SignStyle)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                commonPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, -100);
            }

            @Override
            public void onError(String errormsg) {
                Logger.e(errormsg);
            }
        });
    }


    /**
     * Sharing requires a logged-in user. Without one, a "请先登录" toast is shown for 1000 and nothing
     * else happens; otherwise the share sheet is anchored to the bottom of the window frame.
     */
    private void createDialog() {
        if (MyApplication.getApp().getUserBean() == null) {
            ToastUtil.showToast(getActivity(), "请先登录", 1000);
            return;
        }
        myPopupWindow = new MyPopupWindow.Builder(getActivity())
                .setListner(this)
                .setCancelOutSideClick(true)
                .create();
        myPopupWindow.showAtLocation(window, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pairs with the register call in initView, and dismisses any popup that was created, since
     * each popup field stays null until it is first used.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
        }
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
        if (qrcodePopupWindow != null) {
            qrcodePopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A nickname change updates only the name text; any other message rebuilds the whole screen
     * through RefreshView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent event) {
        if (event.getMsg().equals(CodeManager.nickName)) {
            username.setText(MyApplication.getApp().getUserBean().getNickname());
        } else {
            RefreshView();
        }
    }

    /**
     * Skipping the memory cache and disabling the disk cache makes the new photo load from the
     * network rather than from a cached copy under the same URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserPhotoEvent event) {
        if (event.getMsg().equals(CodeManager.userPhoto)) {
            avartar.apply(new RequestOptions().skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.NONE).loadCircle(WebServer.userphoto + MyApplication.getApp().getUserBean().getUserphoto(), R.mipmap.logo);
        }
    }

    /**
     * After a withdrawal, the balance and income figures are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyChangeEvent event) {
        if (event.getMsg().equals(CodeManager.WITHDRAW)) {
            getIncomeData();
        }
    }

    /**
     * Receives the SIGNED string posted by showDialog; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (CodeManager.SIGNED.equals(msg)) {
            signBtn.setText("已签到");
        }
    }

    /**
     * The default avatar is always loaded. With no user bean, the logged-out panel is shown and
     * the partner layout, subtitle, QR button and sign button are hidden. With a user, the profile
     * fields are filled, the partner badge is chosen, and income is fetched.
     */
    private void RefreshView() {
        defaultAvartar.loadCircle(Utils.resourceIdToUri(getActivity(), R.mipmap.logo).toString());
        if (MyApplication.getApp().getUserBean() == null) {
            no_login.setVisibility(View.VISIBLE);
            logined.setVisibility(View.GONE);
            pushToPartner.setVisibility(View.VISIBLE);
            partnerLayout.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);
            qcode.setVisibility(View.GONE);
            signBtn.setVisibility(View.GONE);
        } else {
            LoginUserBean bean = MyApplication.getApp().getUserBean();
            qcode.setVisibility(View.VISIBLE);
            signBtn.setVisibility(View.VISIBLE);
            invitecode.setText("邀请码：" + bean.getInvitation());
            fansText.setText(bean.getFans() + "人");
            // Only the exact string "1" counts as a partner; any other value takes the "开通合伙人"
            // branch.
            if (bean.getPartner().equals("1")) {
                type.setVisibility(View.VISIBLE);
                type.setBackgroundResource(R.drawable.blue_gradient_corner_button);
                type.setText(R.string.superpartner);
                // Converts 11dp to pixels for horizontal padding around the super-partner badge;
                // the other branch resets padding to zero.
                int padding = DisplayUtil.dip2px(getActivity(), 11);
                type.setPadding(padding, 0, padding, 0);
                pushToPartner.setVisibility(View.GONE);
                partnerLayout.setVisibility(View.VISIBLE);
            } else {
                pushToPartner.setVisibility(View.VISIBLE);
                partnerLayout.setVisibility(View.GONE);
                type.setVisibility(View.VISIBLE);
                // Colour 0 is fully transparent, which removes the gradient background that the
                // partner branch may have set.
                type.setBackgroundColor(0);
                type.setText("开通合伙人");
                type.setPadding(0, 0, 0, 0);
            }
            username.setText(bean.getNickname());
            no_login.setVisibility(View.GONE);
            logined.setVisibility(View.VISIBLE);
            // Skips the memory cache, unlike the photo-change handler it does not turn off the
            // disk cache, and falls back to the logo drawable.
            avartar.apply(new RequestOptions().skipMemoryCache(true)).loadCircle(WebServer.userphoto + MyApplication.getApp().getUserBean().getUserphoto(), R.mipmap.logo);
            subTitle.setVisibility(View.VISIBLE);
            // Called only in the logged-in branch, because getIncomeData reads phone and token
            // from the user bean.
            getIncomeData();
        }
    }

    /**
     * Posts phone and token, then reads seven fields by name from the JSON reply. Amounts are
     * written with a "￥" prefix, the fan count with "人" and the fan-order count with "个"; doClick
     * depends on that "￥" prefix. On error the callback does nothing, so earlier values stay on
     * screen.
     */
    private void getIncomeData() {
        HashMap map = new HashMap();
        map.put("phone", MyApplication.getApp().getUserBean().getPhone());
        map.put("token", MyApplication.getApp().getUserBean().getToken());
        webServer.getIncomeData(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String msg) {
                Logger.e(msg);
                String predict = FastJsonUtil.getNoteString(msg, "predict");
                String day = FastJsonUtil.getNoteString(msg, "day");
                String previous = FastJsonUtil.getNoteString(msg, "previous");
                String fans = FastJsonUtil.getNoteString(msg, "fans");
                String fansorder = FastJsonUtil.getNoteString(msg, "fansorder");
                String money = FastJsonUtil.getNoteString(msg, "money");
                String sign_in = FastJsonUtil.getNoteString(msg, "sign_in");
                cash.setText("￥" + money);
                predictIncome.setText("￥" + predict);
                todayIncome.setText("￥" + day);
                lastMonthIncome.setText("￥" + previous);
                fansText.setText(fans + "人");
                fansOrdersText.setText(fansorder + "个");
                // A sign_in of "1" marks today as signed. Any other value, including a missing
                // field, shows "去签到" and enables the button; the enabled state is set only in this
                // branch.
                if ("1".equals(sign_in)) {
                    signBtn.setText("已签到");
                } else {
                    signBtn.setText("去签到");
                    signBtn.setEnabled(true);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    /**
     * Maps share-sheet button ids to share platforms; cancel and unknown ids do nothing here.
     */
    @Override
    public void click(int id) {
        switch (id) {
            case R.id.share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.share_sina:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.cancel:

                break;
            default:
                break;

        }
    }

    /**
     * Checks first that the target app is installed and, if not, shows a toast with the platform
     * name for 2000. Otherwise it shares a web link to downloadWebSite with a fixed title, the
     * logo as thumbnail and a description, and reports the outcome to UMShareListner.
     */
    private void share(SHARE_MEDIA media) {
        if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), media)) {
            ToastUtil.showToast(getActivity(), media.getName() + "未安装", 2000);
            return;
        }
        UMWeb web = new UMWeb(WebServer.downloadWebSite);
        web.setTitle("享赚，既省钱更赚钱");//标题
        web.setThumb(new UMImage(getActivity(), R.mipmap.logo));  //缩略图
        web.setDescription("自动搜索淘宝天猫优惠券！先领券再购物，省钱！分享给好友赚钱！");//描述
        new ShareAction(getActivity())
                .setPlatform(media).
                withText("").
                withMedia(web).
                setCallback(new UMShareListner()).
                share();
    }


    /**
     * Forwards activity results to UMShareAPI so the share SDK gets the results of share
     * activities started from this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Menu icons in display order, parallel to titles; the position in onItemClick indexes both
     * arrays.
     */
    private int[] Res = new int[]{R.mipmap.xszd,
            R.mipmap.cjxt,
            R.mipmap.tgzq,
            R.mipmap.yjsm,
            R.mipmap.hytq,
            R.mipmap.cjfl_grzx,
            R.mipmap.cjwt,
            R.mipmap.kfzx
    };
    private String[] titles = new String[]{"新手指导", "超级学堂", "推广赚钱",
            "佣金说明", "会员特权", "超级福利", "常见问题", "客服中心"};
}
