/*
 * Builds the user profile screen: a collapsing header whose toolbar fades in as it scrolls, a
 * fixed grid of eight menu entries, order and income shortcuts, and account details that depend on
 * login. initView sets up the header, the menu and the first account view. RefreshView switches
 * between the logged-out and logged-in layouts based on the user held by MyApplication, and runs
 * again on each UserChangeEvent. doClick routes taps on the bound views to the login, settings,
 * partner, order and income screens. The EventBus subscription opened in initView is closed in
 * onDestroy.
 */
package com.hh.fanliwang.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.LoginTypeActivity;
import com.hh.fanliwang.OrdersActivity;
import com.hh.fanliwang.ParternerActivity;
import com.hh.fanliwang.ProfitActivity;
import com.hh.fanliwang.R;
import com.hh.fanliwang.SettingActivity;
import com.hh.fanliwang.UserChangeEvent;
import com.hh.fanliwang.bean.MenuBean;
import com.hh.fanliwang.utils.DisplayUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.view.CutomGridLayout.CustomLinearLayoutManager;
import com.hh.fanliwang.view.MyPopupWindow;
import com.hh.fanliwang.view.mDividerItemGridDecoration;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_login_layout)
    LinearLayout no_login;
    @BindView(R.id.all_orders_layout)
    RelativeLayout allOrders;
    @BindView(R.id.all_orders_title_layout)
    RelativeLayout allordersTitle;
    @BindView(R.id.self_orders_layout)
    RelativeLayout selfOrders;
    @BindView(R.id.share_orders_layout)
    RelativeLayout shareOrders;
    @BindView(R.id.else_order_layout)
    RelativeLayout elseOrders;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.avartar)
    GlideImageView avartar;
    @BindView(R.id.default_avartar)
    GlideImageView defaultAvartar;
    @BindView(R.id.tvlogin)
    TextView login;
    @BindView(R.id.tvreg)
    TextView reg;
    @BindView(R.id.tvinvitecode)
    TextView invitecode;
    @BindView(R.id.tvtype)
    TextView type;
    @BindView(R.id.tvusername)
    TextView username;
    @BindView(R.id.logined_layout)
    LinearLayout logined;
    @BindView(R.id.parterner_layout)
    LinearLayout partnerLayout;
    @BindView(R.id.push_to_partner)
    RelativeLayout pushToPartner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.income_layout)
    RelativeLayout incomeLayout;
    @BindView(R.id.share_post)
    Button sharePost;
    @BindView(R.id.window)
    CoordinatorLayout window;
    private BaseQuickAdapter adapter;
    /**
     * Menu icons, paired by index with titles. Both arrays hold eight entries, and the loop in
     * initView indexes Res by the length of titles, so the two must stay the same size.
     */
    private int[] Res = {
            R.mipmap.xszd,
            R.mipmap.cjxt,
            R.mipmap.tgzq,
            R.mipmap.yjsm,
            R.mipmap.hytq,
            R.mipmap.cjfl_grzx,
            R.mipmap.cjwt,
            R.mipmap.kfzx
    };
    private String[] titles = {"新手指导", "超级学堂", "推广赚钱", "佣金说明", "会员特权", "超级福利", "常见问题", "客服中心"};
    private MyPopupWindow shareWindow;


    public static UserFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Runs first so the account area already matches the stored user when the view appears.
        RefreshView();
        Logger.e("initView================>userfragment");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        collapsingToolbarLayout.setTitle("collapsingToolbarLayout");
        toolbar.setTitle("toolbar");
        // Both title colors are transparent, so neither the expanded nor the collapsed header
        // shows title text.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.transparent));

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 down to minus the total scroll range, so fraction
                // goes from 0 when fully expanded to 1 when fully collapsed; e.g. an offset of
                // -150 on a range of 300 gives 0.5.
                float fraction = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                int color = getResources().getColor(R.color.juice_yellow);
                // The toolbar background goes from clear to full juice_yellow as the header
                // collapses.
                toolbar.setBackgroundColor(changeAlpha(color, fraction));
            }
        });

        // Vertical scrolling is turned off so the menu list never scrolls by itself and the
        // enclosing layout takes the scroll.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new mDividerItemGridDecoration(getActivity(), 0.5f, 0));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_menu) {
            @Override
            protected void convert(BaseViewHolder helper, MenuBean item) {
                // Each menu row shows the bean's icon as its background and the bean's title as
                // text.
                helper.setBackgroundRes(R.id.icon, item.getIconRes());
                helper.setText(R.id.title, item.getTitle());
            }
        };
        recyclerView.setAdapter(adapter);
        ArrayList<MenuBean> data = new ArrayList<>();
        // Builds one MenuBean per title, in array order, and hands the whole list to the adapter
        // at once.
        for (int i = 0; i < titles.length; i++) {
            MenuBean bean = new MenuBean();
            bean.setIconRes(Res[i]);
            bean.setTitle(titles[i]);
            data.add(bean);
        }

        adapter.setNewData(data);


    }


    /**
     * Keeps the color's red, green and blue and scales only its alpha, truncating to int: an
     * opaque color (alpha 255) with fraction 0.5 gets alpha 127, and with fraction 0 it becomes
     * fully transparent.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newAlpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(newAlpha, red, green, blue);
    }


    /**
     * Only logs; the screen's content is built in initView and RefreshView, not fetched here.
     */
    @Override
    protected void loadData() {
        Logger.e("userFragment==========>loadData");

    }

    /**
     * Every id listed here routes to this method, which identifies the tap by comparing the view
     * with the bound fields; an id left out of the list never reaches its branch.
     */
    @OnClick({R.id.share_post, R.id.push_to_partner, R.id.income_layout, R.id.avartar, R.id.tvlogin, R.id.tvreg, R.id.setting, R.id.tvtype, R.id.all_orders_layout, R.id.all_orders_title_layout, R.id.share_orders_layout, R.id.self_orders_layout, R.id.else_order_layout})
    public void doClick(View view) {
        if (view == avartar) {
            // the avatar click does nothing
        } else if (view == login) {
            // Login and registration both open the same login-type screen.
            startActivity(new Intent(getActivity(), LoginTypeActivity.class));

        } else if (view == reg) {
            startActivity(new Intent(getActivity(), LoginTypeActivity.class));

        } else if (view == setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));

        } else if (view == type) {
            startActivity(new Intent(getActivity(), ParternerActivity.class));

        } else if (view == allOrders || view == allordersTitle) {
            // The second argument differs per order view: allOrders and allordersTitle pass 0,
            // selfOrders 1, shareOrders 2 and elseOrders 3.
            OrdersActivity.jump(getActivity(), 0);
        } else if (view == shareOrders) {
            OrdersActivity.jump(getActivity(), 2);
        } else if (view == selfOrders) {
            OrdersActivity.jump(getActivity(), 1);
        } else if (view == elseOrders) {
            OrdersActivity.jump(getActivity(), 3);
        } else if (view == pushToPartner) {
            // The type badge and the push-to-partner row both open the partner screen.
            startActivity(new Intent(getActivity(), ParternerActivity.class));
        } else if (view == incomeLayout) {
            startActivity(new Intent(getActivity(), ProfitActivity.class));
        } else if (view == sharePost) {
            createDialog();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Closes the subscription opened in initView, so onEvent stops firing once the fragment is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Redraws the account area whenever the logged-in user changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangeEvent event) {
        RefreshView();
    }


    /**
     * Each branch sets the visibility of all four account sections, and both partner branches set
     * the badge's visibility, background, text and padding, so a repeat call after a login change
     * leaves nothing from the previous user.
     */
    private void RefreshView() {
        defaultAvartar.loadCircle(Utils.resourceIdToUri(getActivity(), R.mipmap.logo).toString());
        // With no stored user, the login prompt and the push-to-partner row are shown and the
        // logged-in and partner sections are hidden.
        if (MyApplication.getApp().getUserBean() == null) {
            no_login.setVisibility(View.VISIBLE);
            logined.setVisibility(View.GONE);
            pushToPartner.setVisibility(View.VISIBLE);
            partnerLayout.setVisibility(View.GONE);
        } else {
            LoginUserBean bean = MyApplication.getApp().getUserBean();
            invitecode.setText("邀请码：" + bean.getInvitation());
            // A partner value of "1" marks a partner: the badge gets the gradient background, the
            // partner string and 11 dp of side padding converted to pixels, and the partner
            // section replaces the push row.
            if (bean.getPartner().equals("1")) {
                type.setVisibility(View.VISIBLE);
                type.setBackgroundResource(R.drawable.blue_gradient_corner_button);
                type.setText(R.string.superpartner);
                int padding = DisplayUtil.dip2px(getActivity(), 11);
                type.setPadding(padding, 0, padding, 0);
                pushToPartner.setVisibility(View.GONE);
                partnerLayout.setVisibility(View.VISIBLE);
            } else {
                pushToPartner.setVisibility(View.VISIBLE);
                partnerLayout.setVisibility(View.GONE);
                type.setVisibility(View.VISIBLE);
                // Color 0 is transparent, which clears any gradient set by an earlier partner
                // state.
                type.setBackgroundColor(0);
                type.setText("开通合伙人");
                type.setPadding(0, 0, 0, 0);

            }
            username.setText(bean.getNickname());
            no_login.setVisibility(View.GONE);
            logined.setVisibility(View.VISIBLE);
            // The avatar URL is a fixed server base followed by the user's photo path.
            avartar.loadCircle("http://192.168.0.115:8888/AppUser/" + MyApplication.getApp().getUserBean().getUserphoto());
        }
    }

    private void createDialog() {
    }


}
