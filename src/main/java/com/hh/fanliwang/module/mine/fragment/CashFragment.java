/*
 * Runs a cash-out screen: on lazy load it asks the presenter for the cash configuration, fills a
 * fast and a general radio group with its par values, and lets the user pick one amount across
 * both groups or type a custom amount. Each pick or edit updates the shared cashStatus and
 * cashAmount fields and enables or disables the mTvCash button. A click on that button runs
 * account, device and balance checks, then asks the presenter to apply a fast or a common cash.
 * Results come back through getCashConfig(CashConfigBean) and applyCash, and a sign-in event
 * reloads the configuration.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.dialog.BindPhoneDialog;
import com.hh.fanliwang.dialog.CashMarginDialog;
import com.hh.fanliwang.dialog.CashSuccessDialog;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.DialogCallback;
import com.hh.fanliwang.module.auth.LoginByWechatNewUserActivity;
import com.hh.fanliwang.module.mine.activity.BindAlipayActivity;
import com.hh.fanliwang.module.mine.contract.CashFragmentContract;
import com.hh.fanliwang.module.mine.presenter.CashFragmentPresenter;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.mine.ApplyCashBean;
import com.hh.fanliwang.network.entity.mine.CashConfigBean;
import com.hh.fanliwang.utils.DeviceIdUtil;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter comes from createPresenter, and every request it serves ends in one of the
 * contract callbacks below. Selection state lives only in the fields, so those callbacks and the
 * listeners must keep cashStatus, cashAmount and mCurrentCashBean consistent with each other.
 */
public class CashFragment extends BaseLazyFragment<CashFragmentPresenter> implements CashFragmentContract.View {
  @BindView(R.id.ll_tip_top_group)
  LinearLayout mLlTopTip;
  @BindView(R.id.ll_tip_bottom_group)
  RelativeLayout mLlBottomTip;
  @BindView(R.id.ll_one)
  LinearLayout mLlTipOne;
  @BindView(R.id.ll_two)
  LinearLayout mLlTipTwo;
  @BindView(R.id.ll_three)
  LinearLayout mLlTipThree;
  @BindView(R.id.ll_input_top)
  LinearLayout mLlInputTop;
  @BindView(R.id.radio_group_fast)
  RadioGroup mFastGroup;
  @BindView(R.id.radio_group_general)
  RadioGroup mGeneralGroup;
  @BindView(R.id.ed_cash)
  EditText mEdCash;
  @BindView(R.id.tv_tip)
  TextView mTvTip;
  @BindView(R.id.tv_cash)
  TextView mTvCash;
  @BindView(R.id.tv_sign)
  TextView mTvSign;
  @BindView(R.id.tv_rule)
  TextView mTvRule;
  /**
   * Last checked button in either group. When another button is checked, this one gets its
   * two-tone gray label back.
   */
  private RadioButton mPreCheckButton;
  /**
   * Null until the first config arrives. Entries are matched to rb_1..rb_3 by position in
   * setCheckData.
   */
  private List<CashConfigBean.CashVoBean> fastCashVo;
  /**
   * Only entry 0 is read on selection, by both rb_4 and rb_5. Later entries only label the
   * remaining buttons.
   */
  private List<CashConfigBean.CashVoBean> generalCashVo;
  // 1: fast cash with ticket, 2: fast cash without ticket, 3: common cash, 4: custom amount awaiting input
  private int cashStatus;
  /**
   * Amount compared with the usable balance and passed to the presenter. It is 0 while a custom
   * amount is awaited.
   */
  private long cashAmount;
  /**
   * Entry behind the current choice. setFastCashStatus reads its amount, and isShowTip reads its
   * tips.
   */
  private CashConfigBean.CashVoBean mCurrentCashBean;

  protected int getLayoutId() {
    return R.layout.fragment_cash;
  }

  /**
   * The config result arrives in getCashConfig(CashConfigBean), which fills the buttons and checks
   * the first one.
   */
  public void onLazyLoad() {
    WaitDialog.show(getActivity(), "正在加载中");
    this.mPresenter.getCashConfig();
  }

  protected CashFragmentPresenter createPresenter() {
    return new CashFragmentPresenter();
  }

  protected void init() {
    this.mTvRule.setText("1、提现次数：每个用户每天最多可提现1次；\n2、活动提现：活动提现主要为小额提现，如1、3、5元，但需要满足规定条件才可提现；\n3、提现到账时间：常规提现一般在1-3个工作日内到账；活动提现一般在1小时内到账，请耐心等待哦；\n4、支付宝提现需要实名认证，请授权并检查支付宝账号是否正确，避免提现失败；\n5、支付宝到账查询：“支付宝-账单-账单明细”，显示「转账-示例科技公司」的明细，即提现成功到账；\n6、如存在作弊行为，示例平台有权拒绝提现申请。");
    // Keeps the button unclickable until a config arrives and a choice enables it.
    setBtnCashStatus(false);
    // the two radio groups act as one: checking in one clears the other
    this.mFastGroup.setOnCheckedChangeListener((group, checkedId) -> {
          // Clearing comes first. The other group's listener then fires with id -1, which
          // setCheckData ignores, so only this group's choice sets the state.
          clearOtherRadioStatus(group, this.mGeneralGroup, checkedId);
          setCheckData(group, checkedId);
        });
    this.mGeneralGroup.setOnCheckedChangeListener((group, checkedId) -> {
          clearOtherRadioStatus(group, this.mFastGroup, checkedId);
          setCheckData(group, checkedId);
        });
    this.mEdCash.addTextChangedListener(new MyWatcher());
  }

  /**
   * Check events with id -1 come from clearOtherRadioStatus calling check(-1) and are ignored.
   * tipIndex stays -1 for rb_4 and rb_5, which hides the tip groups.
   */
  private void setCheckData(RadioGroup group, int checkedId) {
    int tipIndex = -1;
    if (checkedId == -1) {
      return;
    }
    // The id is looked up in the group that fired, so the two groups must not share button ids.
    RadioButton rbButton = group.findViewById(checkedId);
    if (rbButton.isChecked()) {
      // Passing -1 as the second color paints the whole label white, both lines alike.
      rbButton.setText(setTextColor(rbButton.getText().toString(), R.color.white, -1));

      if (this.mPreCheckButton != null && this.mPreCheckButton != rbButton) {
        // Restores the unselected style: gray_333 above the newline and gray_999 below it.
        this.mPreCheckButton.setText(setTextColor(this.mPreCheckButton.getText().toString(), R.color.gray_333, R.color.gray_999));
      }

      this.mPreCheckButton = rbButton;

      // A config list shorter than the button row makes get() throw. The exception is logged and
      // the withdraw button is disabled.
      try {
        switch (checkedId) {
          case R.id.rb_1:
            this.mCurrentCashBean = this.fastCashVo.get(0);
            // Sets cashStatus to 1 or 2 depending on whether this entry still has tickets.
            setFastCashStatus(this.mCurrentCashBean.getCashTicketCount());
            tipIndex = 0;
            break;

          case R.id.rb_2:
            this.mCurrentCashBean = this.fastCashVo.get(1);
            setFastCashStatus(this.mCurrentCashBean.getCashTicketCount());
            tipIndex = 1;
            break;

          case R.id.rb_3:
            this.mCurrentCashBean = this.fastCashVo.get(2);
            setFastCashStatus(this.mCurrentCashBean.getCashTicketCount());
            tipIndex = 2;
            break;

          case R.id.rb_4:
            this.mCurrentCashBean = this.generalCashVo.get(0);
            // A fixed general amount is sent as a common cash straight away, so the button is
            // enabled.
            this.cashStatus = 3;
            setBtnCashStatus(true);
            this.cashAmount = this.mCurrentCashBean.getAmount();
            break;

          case R.id.rb_5:
            this.cashStatus = 4;
            setBtnCashStatus(false);
            this.cashAmount = 0L;
            // The bean is set only so the call to isShowTip below has tips to read. tipIndex stays
            // -1, so the tips stay hidden.
            this.mCurrentCashBean = this.generalCashVo.get(0);
            break;
        }

        if (checkedId == R.id.rb_5) {
          this.mLlInputTop.setVisibility(View.VISIBLE);
          this.mEdCash.setVisibility(View.VISIBLE);
        } else {
          // Visibility is set to GONE before the text is cleared. The watcher's empty-text branch
          // needs the field to be VISIBLE, so clearing here does not overwrite status 1, 2 or 3
          // with 4.
          this.mLlInputTop.setVisibility(View.GONE);
          this.mEdCash.setVisibility(View.GONE);
          this.mEdCash.setText("");
        }

        // A null list throws NullPointerException instead. That falls to the second catch, which
        // only logs and leaves status and button as they were.
        isShowTip(tipIndex, this.mCurrentCashBean.getCashTicketTips());
      } catch (IndexOutOfBoundsException e) {
        // A null list is logged as size 0.
        LogUtils.e("数组越界异常---快速提现大小：" + (this.fastCashVo == null ? 0 : this.fastCashVo.size()) + "------常规提现大小：" + (this.generalCashVo == null ? 0 : this.generalCashVo.size()));
        this.cashStatus = 0;
        this.cashAmount = 0L;
        setBtnCashStatus(false);
      } catch (Exception e) {
        LogUtils.e(e.getMessage());
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshEvent(MessageEvent event) {
    if (event.getCode() == MessageEvent.SIGN_IN_SUCCESS)
      try {
        this.mPresenter.getCashConfig();
      } catch (Exception exception) {}
  }

  public void refresh() {
    this.mPresenter.getCashConfig();
  }

  /**
   * mCurrentCashBean must be set before this call. With no tickets, status becomes 2 and
   * cashAmount keeps its earlier value, but the disabled button blocks the click.
   */
  public void setFastCashStatus(int ticketCount) {
    if (ticketCount > 0) {
      this.cashStatus = 1;
      this.cashAmount = this.mCurrentCashBean.getAmount();
      setBtnCashStatus(true);
    } else {
      this.cashStatus = 2;
      setBtnCashStatus(false);
    }
  }

  @OnClick({2131296393, 2131297642})
  public void onClick(View view) {
    switch (view.getId()) {
      case 2131296393:
        if (Utils.isFastClick()) {

          if (StringUtils.isTrimEmpty(UserSession.getPhone())) {
            // The dialog's next() opens LoginByWechatNewUserActivity. Giving up leaves the screen
            // as it is.
            BindPhoneDialog.newInstance("放弃提现", "为了您的资金安全,\n请绑定手机号")
              .setDialogCallback(new DialogCallback()
                {
                  public void next() {
                    super.next();
                    CashFragment.this.startActivity(LoginByWechatNewUserActivity.class);
                  }
                }).show(getActivity().getFragmentManager(), "bind_phone");

            return;
          }

          // If DeviceIdUtil.isMountSim returns false, the click stops with a toast and reaches no
          // presenter call.
          if (!DeviceIdUtil.isMountSim(getActivity())) {
            ToastUtils.showShort("提现失败，请联系导师");
            return;
          }
          if (StringUtils.isTrimEmpty(UserSession.getAlipayAccount())) {
            // Opens the Alipay binding screen and stops. The cash request is not retried when that
            // screen returns.
            startActivity(BindAlipayActivity.class);

            return;
          }
          if (this.cashStatus == 4 && StringUtils.isTrimEmpty(this.mEdCash.getText().toString())) {
            ToastUtils.showShort("请先输入金额");
            return;
          }
          if (this.cashAmount < 0L) {
            return;
          }

          // amount missing from the usable balance
          long shortfall = this.cashAmount - UserSession.getGetUsableAmount();
          if (shortfall > 0L) {
            CashMarginDialog.newInstance(shortfall).show(getActivity().getFragmentManager(), "cash_dialog");

            return;
          }

          // Statuses 0 and 4 fall through with no action. For example, a typed "8" keeps status 4
          // and amount 0, and reaches here doing nothing. Presenter results return in applyCash.
          switch (this.cashStatus) {
            case 1:
              this.mPresenter.applyFastCash(this.cashAmount);
              break;
            case 3:
              this.mPresenter.applyCommonCash(this.cashAmount);
              break;
            case 2:
              ToastUtils.showShort("获取提现券");
              break;
          }
        }
        break;

      case R.id.tv_sign:
        Skip.skipWebSign(getBaseActivity());
        break;
    }
  }

  /**
   * Index -1 hides both tip groups. Otherwise only the marker at that index is shown, and the
   * other two are INVISIBLE so they keep their space. Null tip text becomes an empty string.
   */
  public void isShowTip(int index, String tip) {
    if (index == -1) {

      this.mLlBottomTip.setVisibility(View.GONE);
      this.mLlTopTip.setVisibility(View.GONE);
    } else {
      this.mLlBottomTip.setVisibility(View.VISIBLE);
      this.mLlTopTip.setVisibility(View.VISIBLE);
      this.mTvTip.setText(Html.fromHtml(tip == null ? "" : tip));
      this.mLlTipOne.setVisibility((index == 0) ? View.VISIBLE : View.INVISIBLE);
      this.mLlTipTwo.setVisibility((index == 1) ? View.VISIBLE : View.INVISIBLE);
      this.mLlTipThree.setVisibility((index == 2) ? View.VISIBLE : View.INVISIBLE);
      if (!StringUtils.isTrimEmpty(tip)) {
        this.mTvTip.setText(Html.fromHtml(tip));
      }
    }
  }

  /**
   * check(-1) clears group2 and fires its listener with -1. It is skipped when group2 has nothing
   * checked, to avoid a needless event.
   */
  private void clearOtherRadioStatus(RadioGroup group1, RadioGroup group2, int checkedId) {
    if (group2 != null && checkedId != -1) {
      RadioButton rbButton = group1.findViewById(checkedId);
      if (rbButton.isChecked() &&
        group2.getCheckedRadioButtonId() != -1) {
        group2.check(-1);
      }
    }
  }

  /**
   * setClickable(false) keeps touches from reaching onClick, so the gray style and the blocked
   * click always change together.
   */
  public void setBtnCashStatus(boolean enable) {
    if (enable) {
      this.mTvCash.setBackgroundResource(R.drawable.btn_enable);
      this.mTvCash.setTextColor(getActivity().getResources().getColor(R.color.white));
    } else {
      this.mTvCash.setBackgroundResource(R.drawable.btn_disable);
      this.mTvCash.setTextColor(getActivity().getResources().getColor(R.color.gray_999));
    }
    this.mTvCash.setClickable(enable);
  }

  public void showError(String s, boolean b) {}

  public void showNetworkErrorView() {}

  public void getCashConfig(CashConfigBean cashConfigBean) {
    // A null config leaves the groups and lists untouched.
    if (cashConfigBean == null) {
      return;
    }
    // The sign entry is shown only while the config says the user has not signed in.
    if (cashConfigBean.isSignIn()) {

      this.mTvSign.setVisibility(View.GONE);
    } else {
      this.mTvSign.setVisibility(View.VISIBLE);
    }
    this.mFastGroup.setVisibility(View.VISIBLE);
    this.mGeneralGroup.setVisibility(View.VISIBLE);

    this.fastCashVo = cashConfigBean.getFastCashVo();
    if (this.fastCashVo != null && this.fastCashVo.size() > 0) {

      // Only min(list size, button count) labels are set. For example, 2 entries and 3 buttons
      // leave the third button with its old label.
      int minSize = Math.min(this.fastCashVo.size(), this.mFastGroup.getChildCount());
      for (int i = 0; i < minSize; i++) {
        RadioButton childAt = (RadioButton)this.mFastGroup.getChildAt(i);

        CashConfigBean.CashVoBean cashVoBean = this.fastCashVo.get(i);
        if (cashVoBean.getCashTicketCount() > 0) {
          // With par value X and 2 tickets, the label becomes "X\n(2张)": the first line at 16sp in
          // gray_333, the second at 13sp in gray_999.
          childAt.setText(setTextStype(cashVoBean.getParValue() + "\n(" + cashVoBean
                .getCashTicketCount() + "张)", R.color.gray_333, R.color.gray_999, 16, 13));
        } else {
          childAt.setText(cashVoBean.getParValue());
        }
      }
    }

    this.generalCashVo = cashConfigBean.getCommonCashVo();
    if (this.generalCashVo != null && this.generalCashVo.size() > 0) {

      int minSize = Math.min(this.generalCashVo.size(), this.mGeneralGroup.getChildCount());
      for (int i = 0; i < minSize; i++) {
        RadioButton childAt = (RadioButton)this.mGeneralGroup.getChildAt(i);
        CashConfigBean.CashVoBean cashVoBean = this.generalCashVo.get(i);
        if (cashVoBean.getParValue().contains("其他")) {
          // The "其他" entry gets a second line naming the >10 threshold, which MyWatcher enforces.
          childAt.setText(setTextStype(cashVoBean.getParValue() + "\n(>10元)", R.color.gray_333, R.color.gray_999, 16, 13));
        } else {
          childAt.setText(cashVoBean.getParValue());
        }
      }
    }
    // clearCheck first, so checking the first fast button always fires a change even if it was
    // already checked. That runs setCheckData and rebuilds status, amount and tips from the new
    // lists.
    this.mFastGroup.clearCheck();
    ((RadioButton)this.mFastGroup.getChildAt(0)).setChecked(true);
  }

  /**
   * On success, this reloads the config and the host activity's data and posts
   * REFRESH_USER_DATA. The success dialog appears only for statuses 1 and 3.
   */
  public void applyCash(ApplyCashBean applyCashBean) {
    // On failure only the server's desc is toasted, and status and amount stay as they are.
    if (applyCashBean.isSuccess()) {
      this.mPresenter.getCashConfig();
      ((BaseMvpActivity)getActivity()).requestData();
      EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_USER_DATA));
      if (this.cashStatus == 1 || this.cashStatus == 3) {
        CashSuccessDialog.newInstance(this.cashStatus)
          .show(getActivity().getFragmentManager(), "cash_success");
      }
    } else {
      ToastUtils.showShort(applyCashBean.getDesc());
    }
  }

  /**
   * Splits at the first newline: the text before it gets textColor1 and size1, the text after it
   * gets textColor2 and size2. index > 0 is required, so single-line text gets no spans.
   */
  public SpannableStringBuilder setTextStype(String str, int textColor1, int textColor2, int size1, int size2) {
    SpannableStringBuilder style = new SpannableStringBuilder(str);
    int index = str.indexOf("\n");
    if (index > 0) {
      ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getActivity().getResources().getColor(textColor1));
      ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getActivity().getResources().getColor(textColor2));
      // Sizes are given in sp and turned into pixels, because AbsoluteSizeSpan here takes pixel
      // values.
      AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(SizeUtils.sp2px(size1));
      AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(SizeUtils.sp2px(size2));
      style.setSpan(foregroundColorSpan1, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      style.setSpan(absoluteSizeSpan1, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // For "A\nB", index is 1: the first spans cover 0..1 and the second cover 2..3, so the
      // newline itself carries no span.
      style.setSpan(foregroundColorSpan2, index + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      style.setSpan(absoluteSizeSpan2, index + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return style;
  }

  public SpannableStringBuilder setTextColor(String str, int textColor1, int textColor2) {
    // Callers pass getText().toString(), so only plain text comes in. Size spans from setTextStype
    // are not carried over when a label is recolored.
    SpannableStringBuilder style = new SpannableStringBuilder(str);
    if (textColor2 == -1) {
      ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getActivity().getResources().getColor(textColor1));
      style.setSpan(foregroundColorSpan1, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return style;
    }
    int index = str.indexOf("\n");
    // A label with no newline, or one starting with it, takes textColor1 throughout.
    if (index > 0) {
      ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getActivity().getResources().getColor(textColor1));
      ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getActivity().getResources().getColor(textColor2));
      style.setSpan(foregroundColorSpan1, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      style.setSpan(foregroundColorSpan2, index + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getActivity().getResources().getColor(textColor1));
      style.setSpan(foregroundColorSpan1, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return style;
  }

  protected boolean useEventBus() {
    return true;
  }

  /**
   * A typed value above 10 turns the custom choice into a common cash. For example, "15" sets
   * cashStatus 3 and cashAmount 1500. A value of 10 or below only disables the button.
   */
  public class MyWatcher implements TextWatcher {
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // Typing "15" sets status 3 and amount 1500. Editing it down to "1" only disables the
      // button; status 3 and amount 1500 remain until the text is emptied.
      if (charSequence != null && !StringUtils.isTrimEmpty(charSequence.toString()) &&
        Long.valueOf(charSequence.toString()).longValue() > 10L) {
        CashFragment.this.cashStatus = 3;

        // input is in yuan, amount is kept in fen
        CashFragment.this.cashAmount = Long.valueOf(charSequence.toString()).longValue() * 100L;
        CashFragment.this.setBtnCashStatus(true);
      }
      else if (charSequence != null && !StringUtils.isTrimEmpty(charSequence.toString()) &&
        Long.valueOf(charSequence.toString()).longValue() <= 10L) {
        CashFragment.this.setBtnCashStatus(false);
      }
      else if (CashFragment.this.mEdCash.getVisibility() == View.VISIBLE) {
        CashFragment.this.cashStatus = 4;
        CashFragment.this.cashAmount = 0L;
        CashFragment.this.setBtnCashStatus(false);
      }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    public void afterTextChanged(Editable editable) {}
  }

  public boolean checkChargeStatus() {
    // A null receiver returns the last sticky battery broadcast without registering anything. That
    // broadcast's status reports whether the device is charging or full.
    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    Intent batteryStatus = getActivity().registerReceiver(null, ifilter);
    int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

    return (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
  }

  private void initGuide() {
    // Reports the guide step to the presenter, then lays an overlay over the activity's content
    // view.
    this.mPresenter.guideStep("cashIn_sign");
    ViewGroup container = (ViewGroup)getBaseActivity().findViewById(android.R.id.content);
    View guideLayout = LayoutInflater.from(getContext()).inflate(R.layout.guide_cash_check, null);
    ImageView ivGuide = guideLayout.findViewById(R.id.iv_guide);
    FrameLayout guideView = guideLayout.findViewById(R.id.guide_view);
    // Posted so the group is laid out first. Otherwise getLocationOnScreen and getHeight would be
    // read before layout.
    this.mFastGroup.post(new Runnable()
        {
          public void run() {
            int[] location = new int[2];
            CashFragment.this.mFastGroup.getLocationOnScreen(location);

            LogUtils.dTag("guidefff", new Object[] { location[0] + " - " + location[1] });
            // The guide is placed 10 px above the group's vertical middle. A top of 400 and a
            // height of 120 gives a Y of 450.
            guideView.setY((location[1] + CashFragment.this.mFastGroup.getHeight() / 2 - 10));
          }
        });

    // The button opens the sign-in page in WebContentActivity, then removes the overlay from the
    // content view.
    guideLayout.findViewById(R.id.iv_button).setOnClickListener(v -> {
          if (Utils.isFastClick()) {
            requestNewPageIdMd(FlagBean.MD_GUIDE_NEW_USER, "0", FlagBean.MD_SLOT_GUIDE_NEW_USER, "7", FlagBean.MD_TYPE_2);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://h5.example/signIn/index.html");
            startActivity(WebContentActivity.class, bundle);
            container.removeView(guideLayout);
          }
        });
    container.addView(guideLayout);
  }
}
