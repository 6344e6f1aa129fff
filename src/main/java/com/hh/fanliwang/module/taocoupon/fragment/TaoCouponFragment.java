/*
 * Shows the coupon home page: a banner carousel, a five-column grid of function icons, a three- or
 * four-image window block, and time-slot tabs that each hold a MainCommodityFragment in a pager.
 * Page data comes from onLazyLoad or smartRefresh through the presenter's getData to the view's
 * getData callback, which caches the lists and passes each one to its section setter. Every setter
 * that has content shows the shared header. The countdown icon (content 倒计时红包) opens a popup. The
 * presenter fills that popup through showRedPackageData, and opened items come back through
 * showOpenRedPackageInfo. EventBus login messages reload the shop and page data, and onStop
 * releases the request helpers.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.common.CommonRequest;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.DialogCallback;
import com.hh.fanliwang.listener.ShopRedCallback;
import com.hh.fanliwang.module.adapter.MainFuncAdapter;
import com.hh.fanliwang.module.adapter.PopRedPackageAdapter;
import com.hh.fanliwang.module.adapter.holder.MainBannerCardViewHolder;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.taocoupon.contract.TaoCounponContract;
import com.hh.fanliwang.module.taocoupon.presenter.TaoCounponPresenter;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommonRequestBean;
import com.hh.fanliwang.network.entity.JumpTypeCommon;
import com.hh.fanliwang.network.entity.MainFunctionBean;
import com.hh.fanliwang.network.entity.MainTaoBean;
import com.hh.fanliwang.network.entity.MainTaoWindowBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.OpenRedPackageInfo;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.network.entity.RewardVideoResultBean;
import com.hh.fanliwang.network.entity.ShopRedBean;
import com.hh.fanliwang.network.entity.TimeTabBean;
import com.hh.fanliwang.network.entity.TimeTabListBean;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.CoinToast;
import com.hh.fanliwang.widget.CustomPopupWindow;
import com.hh.fanliwang.widget.NoScrollViewPager;
import com.hh.fanliwang.widget.ShopRedView;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: getData, showRedPackageData and showOpenRedPackageInfo receive
 * server results, and all UI state is kept in the fields below.
 */
public class TaoCouponFragment extends BaseLazyFragment<TaoCounponPresenter>
    implements TaoCounponContract.View {

  @BindView(R.id.banner)
  Banner mBanner;
  @BindView(R.id.ll_header)
  LinearLayout mLlHeader;
  @BindView(R.id.shop_red)
  ShopRedView mShopRedView;
  @BindView(R.id.tab_layout)
  SlidingTabLayout mTabLayout;
  @BindView(R.id.vp)
  NoScrollViewPager mVp;
  @BindView(R.id.func_recycler)
  RecyclerView mFuncRecycler;
  @BindView(R.id.layout_window)
  FrameLayout mWindowLayout;
  @BindView(R.id.iv_three_one)
  ImageView mIvThreeOne;
  @BindView(R.id.iv_three_two)
  ImageView mIvThreeTwo;
  @BindView(R.id.iv_three_three)
  ImageView mIvThreeThree;
  @BindView(R.id.iv_four_one)
  ImageView mIvFourOne;
  @BindView(R.id.iv_four_two)
  ImageView mIvFourTwo;
  @BindView(R.id.iv_four_three)
  ImageView mIvFourThree;
  @BindView(R.id.iv_four_four)
  ImageView mIvFourFour;
  @BindView(R.id.window_three)
  LinearLayout mWindowThree;
  @BindView(R.id.window_four)
  LinearLayout mWindowFour;
  @BindView(R.id.iv_four_head)
  ImageView mIvFourHead;
  @BindView(R.id.window_four_bg)
  LinearLayout mWindowFourBg;
  @BindView(R.id.ll_icon_banner)
  LinearLayout mIconBanner;

  /**
   * Cached by getData, along with bannerList and timeList, so the layout task posted in init can
   * apply them again.
   */
  private List<MainFunctionBean> funcList;
  private List<CharSequence> mTitles;
  /**
   * Rebuilt together by setTimeData and read by MyPagerAdapter: index i of mTitles is the tab
   * title of page i in mFragments.
   */
  private ArrayList<BaseFragment> mFragments;
  private MyPagerAdapter myFansAdapter;

  private List<TimeTabBean> timeList;

  private MainFuncAdapter mFuncAdapter;
  private CustomPopupWindow mRedPackagePopupWindow;
  private PopRedPackageAdapter mPopRedPackageAdapter;
  /**
   * -1 means the popup is not waiting on an opened package. Otherwise it holds the adapter
   * position being opened, so the next showRedPackageData replaces only that item. The popup's
   * dismiss listener resets it to -1.
   */
  private int mNeedRefreshPositon = -1;

  private CommonRequest mCommonRequest;

  private HttpUtils mHttpUtils;

  private DialogRequestUtils mDialogRequestUtils;

  /**
   * Jump targets of the window images in display order. setThreeWindow or setFourWindow fills it,
   * and skipWindow reads it by index.
   */
  private List<JumpTypeCommon> mWindowJumpBeans;

  /**
   * Jump target of the four-window header image. Only the iv_four_head click uses it.
   */
  private JumpTypeCommon mWindowFourHeadJump;

  private List<BannerBean> bannerList;

  /** 是否是第一次打开倒计时红包弹窗 */
  private boolean IS_FIRST_OPEN_RED_PACKAGE = true;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tao_counpon;
  }

  @Override
  public void onLazyLoad() {
    mPresenter.getData();
  }

  /**
   * Background image address for the icon area. setBannderAndIconBd stores it and setIconBannerBg
   * applies it.
   */
  private String bannerAndIconBd;

  /**
   * Pixel height of mIconBanner. It stays 0 until setIconBannerBg has measured it after a layout
   * pass.
   */
  private int mIconBannerHeight;

  /**
   * Only stores the value. The image is applied the next time setIconBannerBg runs, and getData
   * triggers that after every non-null load.
   */
  public void setBannderAndIconBd(String bannderAndIconBd) {
    this.bannerAndIconBd = bannderAndIconBd;
    LogUtils.d("setBannderAndIconBd--1-" + mIconBanner);
    if (mIconBannerHeight <= 0) {
      return;
    }
    if (StringUtils.isTrimEmpty(bannerAndIconBd)) {
      return;
    }
  }

  @Override
  protected TaoCounponPresenter createPresenter() {
    return new TaoCounponPresenter();
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  /**
   * Pull-to-refresh reloads the page data the same way as the first lazy load, and the results
   * come back through getData.
   */
  @Override
  public void smartRefresh() {
    super.smartRefresh();
    mPresenter.getData();
  }

  @Override
  protected void init() {
    mCommonRequest = CommonRequest.getInstance();

    // Depends on mCommonRequest, which is assigned just above. requestShopRedData returns early
    // while that field is null.
    requestShopRedData();

    mHttpUtils = HttpUtils.getInstance(getBaseActivity());

    mDialogRequestUtils = DialogRequestUtils.getInstance(getActivity(), this);

    // Each icon uses adapter_main_two_up_down, and the grid places five per row, so ten icons fill
    // two rows.
    mFuncAdapter = new MainFuncAdapter(R.layout.adapter_main_two_up_down);

    mFuncRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
    mFuncRecycler.setAdapter(mFuncAdapter);

    // Posted after the header is laid out, so subscribers receive MAIN_INIT_COOR_LISTNER once its
    // size exists.
    mLlHeader.post(() -> EventBus.getDefault().post(new MessageEvent(MessageEvent.MAIN_INIT_COOR_LISTNER)));

    // Auto-plays with a 5000 ms delay. A click reports an MD event with the banner's id and then
    // navigates through skipConfig.
    mBanner
        .setBannerStyle(1)
        .setViewPagerIsScroll(true)
        .setAutoPlay(true)
        .setIndicatorGravity(17)
        .setDelayTime(5000)
        .setIndicatorGravity(6)
        .setOnBannerClickListener(
            position -> {
              // Ignores clicks that arrive before any banner data has been cached.
              if (bannerList != null && bannerList.size() > 0) {
                BannerBean bannerBean = bannerList.get(position);
                // MD上报
                requestNewMd(
                    FlagBean.MD_TQ,
                    FlagBean.MD_PAGEID_TQ_JX,
                    FlagBean.MD_SLOT_BANNER,
                    bannerBean.id,
                    FlagBean.MD_TYPE_2);
                skipConfig(CommonRequestBean.getBannerRequestBean(bannerBean));
              }
            });

    // A tap on the 倒计时红包 icon opens the popup, sending logged-out users to login first. Any other
    // icon jumps through its own request bean. Both paths, apart from the login redirect, report
    // an MD event with the 1-based position, so the third icon reports 3.
    mFuncAdapter.setOnItemClickListener(
        (adapter, view, position) -> {

          // 倒计时红包功能特殊，单独处理
          MainFunctionBean mainFunctionBean = mFuncAdapter.getItem(position);
          if (mainFunctionBean != null && StringUtils.equals("倒计时红包", mainFunctionBean.getContent())) {

            // 判断登录
            boolean login = UserSession.isLogin();
            if (!login) {
              startActivity(LoginActivity.class);
              return;
            }
            // Setting the flag again lets the next showRedPackageData show the popup, even though
            // earlier responses cleared it.
            IS_FIRST_OPEN_RED_PACKAGE = true;
            showRedPackagePop();
          } else {
            skipConfig(CommonRequestBean.getIconRequestBean(mFuncAdapter.getData().get(position)));
          }

          // MD上报
          requestNewMd(
              FlagBean.MD_TQ,
              FlagBean.MD_PAGEID_TQ_JX,
              FlagBean.MD_SLOT_ICON,
              (position + 1),
              FlagBean.MD_TYPE_2);
        });

    // Runs after the banner is measured and keeps a 710:260 width-to-height ratio. For example, a
    // 1080 px wide banner gets 1080*260/710 = 395 px with integer division. Both views are then
    // hidden and the cached lists applied again, so a section reappears only if its data exists,
    // including data that arrived before this layout pass.
    mBanner.post(
        () -> {
          // The bound view may be gone by the time the posted task runs.
          if (mBanner == null) {
            return;
          }
          int height = mBanner.getMeasuredWidth() * 260 / 710;

          LinearLayout.LayoutParams linearLayoutParams =
              (LinearLayout.LayoutParams) mBanner.getLayoutParams();
          linearLayoutParams.height = height;
          mBanner.setLayoutParams(linearLayoutParams);

          mBanner.setVisibility(View.GONE);
          mLlHeader.setVisibility(View.GONE);

          if (bannerList != null && bannerList.size() > 0) {
            setBannerData(bannerList);
          }
          if (funcList != null && funcList.size() > 0) {
            setFunBean(funcList);
          }

          if (timeList != null && timeList.size() > 0) {
            setTimeData(timeList);
          }
        });
  }

  /** 设置当前顶部banner区域背景与icon区域背景一致 */
  private void setIconBannerBg() {
    if (mIconBanner == null) {
      return;
    }
    // Posted so that getHeight returns the laid-out size. The image is then loaded at half the
    // screen width and half the area height, with bg_main_7 as the fallback.
    mIconBanner.post(
        () -> {
          if (mIconBanner == null) {
            return;
          }
          // Recorded even when no background address is set, so setBannderAndIconBd can see that
          // measuring has happened.
          mIconBannerHeight = mIconBanner.getHeight();
          LogUtils.d(
              "setBannderAndIconBd---height---"
                  + mIconBannerHeight
                  + "----"
                  + mIconBanner.getMeasuredHeight());
          if (StringUtils.isTrimEmpty(bannerAndIconBd)) {
            return;
          }
          GlideUtils.loadViewBackground(
              getActivity(),
              mIconBanner,
              bannerAndIconBd,
              R.drawable.bg_main_7,
              ScreenUtils.getScreenWidth() / 2,
              mIconBannerHeight / 2);
        });
  }

  /**
   * 请求店铺数据
   */
  private void requestShopRedData() {
    if (mCommonRequest == null) {
      return;
    }
    // On success, the header and icon area are shown and ShopRedView receives the data plus a
    // callback. That callback's refreshData runs this request again, so the view can ask for a
    // reload. On failure, only ShopRedView is hidden.
    mCommonRequest.getShopRedData(
        new ShopRedCallback() {

          @Override
          public void onSuccess(ShopRedBean bean) {
            // A null view means the bound views are gone, so the response is dropped.
            if (mShopRedView != null) {
              mLlHeader.setVisibility(View.VISIBLE);
              mIconBanner.setVisibility(View.VISIBLE);
              mShopRedView.setData(
                  getActivity(),
                  bean,
                  new ShopRedCallback() {
                    @Override
                    public void refreshData() {
                      super.refreshData();
                      // 刷新数据
                      requestShopRedData();
                    }
                  });
            }
          }

          @Override
          public void onFailure() {
            if (mShopRedView != null) {
              mShopRedView.setVisibility(View.GONE);
            }
          }
        });
  }

  /**
   * A null bean is ignored. Otherwise the lists are cached before the setters run, so the layout
   * task posted in init can replay them.
   */
  @Override
  public void getData(MainTaoBean mainTaoBean) {
    if (mainTaoBean != null) {
      this.bannerList = mainTaoBean.bannerList;
      this.funcList = mainTaoBean.iconVOList;

      // When flashSale is absent, timeList keeps its previous value, and setTimeData rebuilds the
      // tabs from that old list.
      if (mainTaoBean.flashSale != null) {
        this.timeList = mainTaoBean.flashSale.flashSaleSceneList;
      }

      // 设置banner数据
      setBannerData(bannerList);

      // 设置功能数据
      setFunBean(funcList);

      // 设置3个或者4个窗口
      setWindowBean(mainTaoBean.window);

      setTimeData(timeList);

      // 动态获取倒计时红包信息
      List<MainFunctionBean> iconVOList = mainTaoBean.iconVOList;
      // Only a logged-in user whose icons include 倒计时红包 triggers a red-package request. The loop
      // stops at the first match, so this code sends at most one request.
      if (UserSession.isLogin() && iconVOList != null) {
        for (MainFunctionBean mainFunctionBean : iconVOList) {
          if (StringUtils.equals("倒计时红包", mainFunctionBean.getContent()) && UserSession.isLogin()) {
            mPresenter.getRedPackageData(getBaseActivity());
            break;
          }
        }
      }

      LogUtils.d("setBannderAndIconBd---" + bannerAndIconBd);
      setIconBannerBg();
    }
  }

  /**
   * A null or empty response changes nothing, and the first-open flag keeps its value.
   */
  @Override
  public void showRedPackageData(List<PopRedPackage> popRedPackage) {
    if (popRedPackage == null || popRedPackage.isEmpty()) {
      return;
    }
    // The popup exists only after showRedPackagePop has built it. With no pending open, the whole
    // list is set and the popup is shown below the icon grid, but only on the first response after
    // an open request. With a pending open, only that position gets the fresh item.
    if (mPopRedPackageAdapter != null && mRedPackagePopupWindow != null) {
      if (mNeedRefreshPositon == -1) {
        if (IS_FIRST_OPEN_RED_PACKAGE) {
          mPopRedPackageAdapter.setNewData(popRedPackage);
          mRedPackagePopupWindow.showAsDropDown(mFuncRecycler, Gravity.BOTTOM, 0, 0);
        }
      } else {
        // The response must contain an entry at the tapped position, because it is read by that
        // same index.
        mPopRedPackageAdapter.setData(mNeedRefreshPositon, popRedPackage.get(mNeedRefreshPositon));
      }
    }

    // Collects the remaining time of each package whose status is 1.
    List<Long> needTimeArrays = new ArrayList<>();
    for (PopRedPackage redPackage : popRedPackage) {
      if (redPackage.status == 1) {
        needTimeArrays.add(redPackage.remainTime);
      }
    }

    if (needTimeArrays.size() == popRedPackage.size()) {
      // Only reached when every package has status 1, so the list is the same size as the
      // non-empty response. The smallest remaining time is the one pushed onto the icon. Example:
      // remaining times 30, 12 and 45 give 12.
      Long minRemainTime = Collections.min(needTimeArrays);
      // 需要找到对应的位置去刷新
      List<MainFunctionBean> data = mFuncAdapter.getData();
      for (int i = 0; i < data.size(); i++) {
        MainFunctionBean mainFunctionBean = data.get(i);
        if (StringUtils.equals("倒计时红包", mainFunctionBean.getContent())) {

          // The icon stores the soonest remaining time. The adapter's recycler() is called before
          // the item at i is replaced.
          mainFunctionBean.setUseTime(minRemainTime);

          LogUtils.dTag("倒计时", " position " + i + " - " + mainFunctionBean.getTitle());

          mFuncAdapter.recycler();
          mFuncAdapter.setData(i, mainFunctionBean);
          break;
        }
      }
    }

    // Cleared after every non-empty response, so later refreshes, such as the one after opening a
    // package, update the data without showing the popup again.
    IS_FIRST_OPEN_RED_PACKAGE = false;
  }

  /**
   * Called with the result of openRedPackage. It shows the reward dialog for info.object with MD
   * page MD_TQ. When a reward video closes with a non-empty share id, getDoubleReward claims the
   * extra reward. The list is then requested again so showRedPackageData can refresh the opened
   * cell.
   */
  @Override
  public void showOpenRedPackageInfo(OpenRedPackageInfo info, int position) {
    if (info == null) {
      return;
    }

    MdBean needMd = new MdBean();
    needMd.page = FlagBean.MD_TQ;
    mDialogRequestUtils.showDialogPlatId(
        info.object,
        new DialogCallback() {
          @Override
          public void onRewardVideoClose(String shareId) {
            super.onRewardVideoClose(shareId);
            if (!StringUtils.isEmpty(shareId)) {
              getDoubleReward(shareId);
            }
          }
        },
        needMd);
    mPresenter.getRedPackageData(getBaseActivity());
  }

  /**
   * Does nothing when AppDefine.VERSION_REVIEW is set. A null bean hides the window area, and a
   * null or empty list returns without changing visibility. Type 300 uses the three-image layout
   * and type 400 the four-image layout. Any other type leaves both inner layouts as they were.
   */
  private void setWindowBean(MainTaoWindowBean mainTaoWindowBeans) {

    if (AppDefine.VERSION_REVIEW) {
      return;
    }

    if (mainTaoWindowBeans == null) {
      mWindowLayout.setVisibility(View.GONE);
      return;
    }

    List<MainTaoWindowBean.MainWindowBeans> windowList = mainTaoWindowBeans.windowList;
    if (windowList == null || windowList.size() <= 0) {
      return;
    }
    mLlHeader.setVisibility(View.VISIBLE);
    mIconBanner.setVisibility(View.VISIBLE);
    mWindowLayout.setVisibility(View.VISIBLE);

    // 三个
    if (mainTaoWindowBeans.type == 300) {
      setThreeWindow(windowList);
    } else if (mainTaoWindowBeans.type == 400) {
      setFourWindow(mainTaoWindowBeans);
    }
  }

  /**
   * 设置4个窗口
   */
  private void setFourWindow(MainTaoWindowBean windowBeans) {
    if (windowBeans == null) {
      return;
    }
    mLlHeader.setVisibility(View.VISIBLE);
    List<MainTaoWindowBean.MainWindowBeans> windowBeansList = windowBeans.windowList;
    // Exactly four images are required. A list of three, for example, hides the whole window area
    // instead of leaving a slot blank.
    if (windowBeansList == null || windowBeansList.size() != 4) {
      LogUtils.d("图片必须为4个");
      mWindowLayout.setVisibility(View.GONE);
      return;
    }
    mWindowFour.setVisibility(View.VISIBLE);
    mWindowThree.setVisibility(View.GONE);
    // Rebuilt on every call, so skipWindow index i always matches image i.
    mWindowJumpBeans = new ArrayList<>();
    for (int i = 0; i < windowBeansList.size(); i++) {
      MainTaoWindowBean.MainWindowBeans windowBean = windowBeansList.get(i);
      mWindowJumpBeans.add(windowBean.jumpTypeCommon);
    }
    // 设置圆角
    GlideUtils.loadRoundImage(getActivity(), windowBeansList.get(0).imgUrl, 6, mIvFourOne);
    GlideUtils.loadRoundImage(getActivity(), windowBeansList.get(1).imgUrl, 6, mIvFourTwo);
    GlideUtils.loadRoundImage(getActivity(), windowBeansList.get(2).imgUrl, 6, mIvFourThree);
    GlideUtils.loadRoundImage(getActivity(), windowBeansList.get(3).imgUrl, 6, mIvFourFour);
    GlideUtils.loadImage(getActivity(), mIvFourHead, windowBeans.headImgUrl);

    this.mWindowFourHeadJump = windowBeans.jumpTypeCommon;

    // 设置背景色
    if (!StringUtils.isTrimEmpty(windowBeans.bgColor)) {
      // bgColor must be in a form Color.parseColor accepts, such as #RRGGBB; otherwise it throws
      // IllegalArgumentException.
      mWindowFourBg.setBackgroundColor(Color.parseColor(windowBeans.bgColor));
    }
  }

  /**
   * 设置上方3个窗口
   */
  private void setThreeWindow(List<MainTaoWindowBean.MainWindowBeans> list) {
    // Exactly three images are required; any other count hides the window area.
    if (list == null || list.size() != 3) {
      LogUtils.d("图片必须为3个");
      mWindowLayout.setVisibility(View.GONE);
      return;
    }
    mWindowFour.setVisibility(View.GONE);
    mWindowThree.setVisibility(View.VISIBLE);

    mWindowJumpBeans = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      MainTaoWindowBean.MainWindowBeans windowBeans = list.get(i);
      mWindowJumpBeans.add(windowBeans.jumpTypeCommon);
    }

    GlideUtils.loadRoundImage(getActivity(), list.get(0).imgUrl, 6, mIvThreeOne);
    GlideUtils.loadRoundImage(getActivity(), list.get(1).imgUrl, 6, mIvThreeTwo);
    GlideUtils.loadRoundImage(getActivity(), list.get(2).imgUrl, 6, mIvThreeThree);
  }

  /**
   * A null list changes nothing and an empty list shows nothing. Each call builds new fragments
   * and a new adapter.
   */
  private void setTimeData(List<TimeTabBean> mainTimeBeans) {
    if (mainTimeBeans == null) {
      return;
    }

    Integer size = mainTimeBeans.size();
    if (size > 0) {

      mLlHeader.setVisibility(View.VISIBLE);

      TimeTabListBean listBean = new TimeTabListBean();
      listBean.mTimeTabBeans = mainTimeBeans;

      List<TimeTabListBean> objects = new ArrayList<>();
      objects.add(listBean);

      mTitles = new ArrayList<>();
      mFragments = new ArrayList<>();

      // An entry with a blank startTime gets neither a tab nor a page, so mTitles and mFragments
      // always stay the same length.
      for (int i = 0; i < size; i++) {
        TimeTabBean mainTimeBean = mainTimeBeans.get(i);
        String startTime = mainTimeBean.startTime;
        if (!StringUtils.isTrimEmpty(startTime)) {
          mTitles.add(startTime);
          MainCommodityFragment mainCommodityFragment =
              MainCommodityFragment.newInstance(mainTimeBean.sceneId, mainTimeBean.sceneStatus);
          mFragments.add(mainCommodityFragment);
        }
      }
      // Keeps every page alive off screen, so switching tabs does not recreate the fragments.
      Integer offset = mFragments.size();
      MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
      mVp.setAdapter(myPagerAdapter);
      mVp.setOffscreenPageLimit(offset);

      mTabLayout.setViewPager(mVp);

      // tabIndex counts only entries that have a startTime, matching the page positions built
      // above. For example, start times A, blank, B give tabs 0 and 1, and if B has sceneStatus
      // "1", tab 1 is selected.
      int tabIndex = -1;
      for (int i = 0; i < size; i++) {
        TimeTabBean mainTimeBean = mainTimeBeans.get(i);
        String startTime = mainTimeBean.startTime;
        String showText = mainTimeBean.showText;
        if (StringUtils.isTrimEmpty(startTime)) {
          continue;
        }
        tabIndex++;

        String sceneStatus = mainTimeBean.sceneStatus;

        if (sceneStatus.equals("1")) {
          if (tabIndex == 0) {
            mTabLayout.onPageSelected(tabIndex);
          } else {
            mTabLayout.setCurrentTab(tabIndex);
          }
        }

        if (!StringUtils.isTrimEmpty(startTime) && !StringUtils.isTrimEmpty(showText)) {
          // Builds a two-line title. The first five characters (for example a start time like
          // 10:00) are sized at 18 dp, and the rest, starting from the newline, at 13 dp.
          String text = startTime + "\n" + showText;

          SpannableStringBuilder ssb = new SpannableStringBuilder();
          ssb.append(text);
          ssb.setSpan(
              new AbsoluteSizeSpan(SizeUtils.dp2px(18)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          ssb.setSpan(
              new AbsoluteSizeSpan(SizeUtils.dp2px(13)),
              5,
              text.length(),
              Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

          TextView titleView = mTabLayout.getTitleView(tabIndex);
          titleView.setLineSpacing(SizeUtils.dp2px(2), 1);
          titleView.setText(ssb);

          titleView.setSingleLine(false);
          // Sets the indicator width to the measured width of 正在抢购 in the title's paint, converted
          // from px to dp.
          mTabLayout.setIndicatorWidth(
              SizeUtils.px2dp(titleView.getPaint().measureText("正在抢购")));
        }
      }
    }
  }

  /**
   * An empty list hides the grid. With AppDefine.VERSION_REVIEW set, the header and icon area are
   * shown but the grid is never filled.
   */
  private void setFunBean(List<MainFunctionBean> fanList) {

    if (fanList == null || fanList.size() <= 0) {
      mFuncRecycler.setVisibility(View.GONE);
      return;
    }

    mLlHeader.setVisibility(View.VISIBLE);
    mIconBanner.setVisibility(View.VISIBLE);

    if (AppDefine.VERSION_REVIEW) {
      return;
    }

    mFuncRecycler.setVisibility(View.VISIBLE);
    mFuncAdapter.setNewData(fanList);

    // When AppDefine.GUIDE_NEW_USER is set, the loop exits on its first pass, so the popup never
    // opens automatically from here.
    for (MainFunctionBean mainFunctionBean : fanList) {
      if (AppDefine.GUIDE_NEW_USER) {
        return;
      }

      // Opens the popup automatically for a logged-in user while the first-open flag is still
      // true. The call is posted to mFuncRecycler, the popup's anchor, so it runs after the grid
      // has taken the new data.
      if (StringUtils.equals("倒计时红包", mainFunctionBean.getContent())
          && IS_FIRST_OPEN_RED_PACKAGE
          && UserSession.isLogin()) {
        // 展示倒计时红包
        mFuncRecycler.post(new Runnable() {
          @Override
          public void run() {
            showRedPackagePop();
          }
        });
        break;
      }
    }
  }

  /**
   * An empty list hides only the banner; the header keeps its state.
   */
  private void setBannerData(List<BannerBean> bannerBeans) {

    if (bannerBeans == null || bannerBeans.size() <= 0) {
      mBanner.setVisibility(View.GONE);
      return;
    }
    mLlHeader.setVisibility(View.VISIBLE);
    mBanner.setVisibility(View.VISIBLE);
    mIconBanner.setVisibility(View.VISIBLE);

    List<String> urls = new ArrayList<>();
    for (int i = 0; i < bannerBeans.size(); i++) {
      BannerBean bannerBean = bannerBeans.get(i);
      String photoUrl = bannerBean.photoUrl;
      // An address containing http is used as it is. Any other address gets https: prepended, so a
      // value that begins with two slashes becomes an https address.
      if (photoUrl.contains("http")) {
        urls.add(photoUrl);
      } else {
        photoUrl = "https:" + photoUrl;
        urls.add(photoUrl);
      }
    }

    mBanner.setPages(urls, () -> new MainBannerCardViewHolder()).start();
  }

  /**
   * All navigation from this page goes through Skip.skipConfig with the shared CommonRequest, the
   * activity and this fragment.
   */
  private void skipConfig(CommonRequestBean requestBean) {
    Skip.skipConfig(mCommonRequest, getActivity(), this, requestBean);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      mCommonRequest.getRelationIdState();
    }
  }

  /**
   * Reads mFragments and mTitles at call time, so it is attached to the pager only after
   * setTimeData has filled both lists.
   */
  private class MyPagerAdapter extends FragmentPagerAdapter {

    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
      return mTitles.get(i);
    }

    @Override
    public Fragment getItem(int i) {
      return mFragments.get(i);
    }

    @Override
    public long getItemId(int i) {
      // FragmentPagerAdapter tags each page by its item id. Taking the id from each instance's
      // identity stops newly built fragments from being matched to old ones still held by the
      // child fragment manager.
      return System.identityHashCode(mFragments.get(i));
    }
  }

  @Override
  public void showNetworkErrorView() {}

  @Override
  public void showError(String msg, boolean isNetworkError) {}

  /**
   * Calls recycler on the three helpers obtained in init each time the fragment stops. The null
   * checks cover a stop that comes before init has run.
   */
  @Override
  public void onStop() {
    super.onStop();
    if (mCommonRequest != null) {
      mCommonRequest.recyler();
    }

    if (mDialogRequestUtils != null) {
      mDialogRequestUtils.recycler();
    }

    if (mHttpUtils != null) {
      mHttpUtils.recycler();
    }
  }

  /**
   * Runs on the main thread, so the handlers can touch views and call the presenter directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(MessageEvent event) {
    // LOGIN_CALLBACK and LOGIN_OUT reload both the shop data and the page. MAIN_LOGIN jumps to
    // the main config. Code 1136 reloads only the shop data.
    switch (event.getCode()) {
      case MessageEvent.LOGIN_CALLBACK:
      case MessageEvent.LOGIN_OUT:
        requestShopRedData();
        mPresenter.getData();
        break;

      case MessageEvent.MAIN_LOGIN:
        skipConfig(CommonRequestBean.getMainReqestBean());
        break;

      case 1136:
        requestShopRedData();
        break;
    }
  }

  /**
   * Each window image reports an MD event with page id 0 and its own slot value, then jumps. The
   * three-image layout reports 6, 7 and 8 for indexes 0 to 2. The four-image layout reports 2, 4,
   * 3 and 5 for indexes 0 to 3. The header image reports 1 and uses the separate head jump.
   */
  @OnClick({
    R.id.iv_three_one,
    R.id.iv_three_two,
    R.id.iv_three_three,
    R.id.iv_four_one,
    R.id.iv_four_two,
    R.id.iv_four_three,
    R.id.iv_four_four,
    R.id.iv_four_head
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_three_one:
        // MD上报
        requestNewPageIdMd(
            FlagBean.MD_TQ,
            "0",
            FlagBean.MD_SLOT_WINDOW,
            "6",
            FlagBean.MD_TYPE_2);
        skipWindow(0);
        break;
      case R.id.iv_three_two:
        // MD上报
        requestNewPageIdMd(
            FlagBean.MD_TQ,
            "0",
            FlagBean.MD_SLOT_WINDOW,
            "7",
            FlagBean.MD_TYPE_2);
        skipWindow(1);
        break;
      case R.id.iv_three_three:
        // MD上报
        requestNewPageIdMd(
            FlagBean.MD_TQ,
            "0",
            FlagBean.MD_SLOT_WINDOW,
            "8",
            FlagBean.MD_TYPE_2);
        skipWindow(2);
        break;

      case R.id.iv_four_one:
        requestNewPageIdMd(
            FlagBean.MD_TQ,
            "0",
            FlagBean.MD_SLOT_WINDOW,
            "2",
            FlagBean.MD_TYPE_2);
        skipWindow(0);
        break;
      case R.id.iv_four_two:
        requestNewPageIdMd(
            FlagBean.MD_TQ,
            "0",
            FlagBean.MD_SLOT_WINDOW,
            "4",
            FlagBean.MD_TYPE_2);

        skipWindow(1);
        break;

      case R.id.iv_four_three:
        requestNewPageIdMd(
            FlagBean.MD_TQ,
            "0",
            FlagBean.MD_SLOT_WINDOW,
            "3",
            FlagBean.MD_TYPE_2);

        skipWindow(2);
        break;

      case R.id.iv_four_four:
        requestNewPageIdMd(
            FlagBean.MD_TQ,
            "0",
            FlagBean.MD_SLOT_WINDOW,
            "5",
            FlagBean.MD_TYPE_2);

        skipWindow(3);
        break;

      case R.id.iv_four_head:
        requestNewPageIdMd(
            FlagBean.MD_TQ,
            "0",
            FlagBean.MD_SLOT_WINDOW,
            "1",
            FlagBean.MD_TYPE_2);

        if (mWindowFourHeadJump != null) {
          skipConfig(CommonRequestBean.getJumpBean(mWindowFourHeadJump));
        }
        break;
    }
  }

  /**
   * Needs at least three cached targets. An index past the end of the list throws
   * IndexOutOfBoundsException, which is caught and logged, so that click goes nowhere.
   */
  public void skipWindow(int position) {
    try {

      if (mWindowJumpBeans == null || mWindowJumpBeans.size() < 3) {
        return;
      }

      JumpTypeCommon jumpTypeCommon = mWindowJumpBeans.get(position);
      skipConfig(CommonRequestBean.getJumpBean(jumpTypeCommon));
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Requests the package list first; the response reaches showRedPackageData, which shows the
   * popup. The popup and its adapter are built only once and reused afterwards.
   */
  private void showRedPackagePop() {
    LogUtils.dTag("倒计时", "mNeedRefreshPositon " + mNeedRefreshPositon);

    // 请求数据
    mPresenter.getRedPackageData(getBaseActivity());
    if (mRedPackagePopupWindow == null) {

      mRedPackagePopupWindow =
          new CustomPopupWindow.Builder()
              .setContext(getContext())
              // 设置弹窗的宽度和高度
              .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
              .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
              .setContentView(R.layout.pop_red_package)
              // 设置外部是否可点击
              .setOutSideCancel(true)
              // 设置是否可获取焦点
              .setFocusable(true)
              .setAnimationStyle(R.style.PopRedPackageStyle)
              .builder();

      RecyclerView recyclerView = (RecyclerView) mRedPackagePopupWindow.getItemView(R.id.recyclerView);
      // Five columns, like the main grid. Change animations are turned off next, so replacing one
      // package with setData does not cross-fade its cell.
      recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
      ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
      mPopRedPackageAdapter = new PopRedPackageAdapter(null);
      recyclerView.setAdapter(mPopRedPackageAdapter);
      mPopRedPackageAdapter.setOnItemClickListener(
          (adapter, view, position) -> {

            // 快速点击
            if (Utils.isFastClick()) {
              PopRedPackage item = (PopRedPackage) adapter.getItem(position);
              if (item == null) {
                return;
              }
              // Only unopened packages (status 0) are opened. The position is remembered so the
              // refresh after opening updates just that cell, and pos, key and uuid identify the
              // package to the presenter.
              if (item.status == 0) {
                mNeedRefreshPositon = position;
                Map<String, String> infoMap = new HashMap<>();
                infoMap.put("pos", item.pos);
                infoMap.put("key", item.key);
                infoMap.put("uuid", item.uuid);
                mPresenter.openRedPackage(getBaseActivity(), infoMap, position);
              }

              // MD上报
              requestNewPageIdMd(
                  FlagBean.MD_TQ,
                  "0",
                  FlagBean.MD_SLOT_DOWN_COUNT,
                  "0",
                  FlagBean.MD_TYPE_2);
            }
          });

      // Dismissing the popup clears the pending position, so the next response is treated as a
      // fresh load.
      mRedPackagePopupWindow.setOnDismissListener(
          () -> {
            mPopRedPackageAdapter.recycler();
            mNeedRefreshPositon = -1;
          });
    }
  }

  /**
   * 获取双倍奖励
   */
  private void getDoubleReward(String shareId) {
    // The result callbacks are tied to the base activity. A positive rewardAmount shows a coin
    // toast with rewardAmountText. A null result or a zero amount shows nothing, and failures are
    // ignored.
    mHttpUtils.getDoubleRewardByAd(
        shareId,
        new UserBaseObserver<RewardVideoResultBean>(getBaseActivity()) {
          @Override
          public void onSuccess(RewardVideoResultBean result) {

            LogUtils.d("奖励2--" + result);

            if (result == null) {
              return;
            }

            LogUtils.d("奖励2--" + result.rewardAmount);

            if (result.rewardAmount > 0) {
              CoinToast.showShort(result.rewardAmountText, "奖励翻倍");
            }
          }

          @Override
          public void onFailure(String msg, boolean isNetworkError) {}
        });
  }
}
