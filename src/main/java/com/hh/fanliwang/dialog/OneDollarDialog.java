/*
 * Shows a full-screen one-yuan withdrawal dialog whose content depends on an integer status passed
 * as a string argument. initData parses the status, and showImage then picks a picture or the
 * account-entry form. Taps on the image open a page or advance the status. Submitting runs two
 * requests in order: an account validity check, then, only if it passes, the withdrawal itself,
 * whose success raises the status by one and redraws. Both requests are bound to the fragment
 * lifecycle until DESTROY_VIEW.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import com.hazz.baselibs.net.BaseHttpResult;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.mine.CodeDesc;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Skip;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/*
 * @描述： 一元提现弹窗
 */
public class OneDollarDialog extends BaseDialogFragment {
    @BindView(R.id.iv_bg)
    ImageView mIvImg;
    @BindView(R.id.rl)
    RelativeLayout mRlLayout;
    @BindView(R.id.rl_basic)
    RelativeLayout mRlBasic;
    @BindView(R.id.rl_input)
    LinearLayout mRlInput;
    @BindView(R.id.et_alipay_name)
    EditText etAlipayName;
    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    /**
     * Parsed in initData. It changes only in clickImage (3 to 4) and after a successful withdrawal
     * (one step up, 4 to 5 from the form).
     */
    private int status;

    private DialogRequestUtils.UserDialogCallback mCallback;

    /**
     * status must be integer text, because initData parses it with Integer.valueOf, which throws
     * NumberFormatException for null or non-numeric input.
     */
    public static OneDollarDialog newInstance(String status) {
        OneDollarDialog fragment = new OneDollarDialog();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }


    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    public void initView(View view) {
        showImage(status);
    }

    /**
     * Maps status to the view state: 0 and 2 share one picture, 1 also reveals mRlLayout, 3 and 5
     * each have their own picture, and 4 swaps the basic area for the input form.
     */
    private void showImage(int status) {
        // -1 means no picture was chosen, and it stays -1 for status 4 and for any status outside
        // 0 to 5.
        int imgRes = -1;
        switch (status) {
            case 0:
            case 2:
                imgRes = R.drawable.pic_one_dollar_0;
                break;
            case 1:
                imgRes = R.drawable.pic_one_dollar_1;
                mRlLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                imgRes = R.drawable.pic_one_dollar_3;
                break;
            case 4:
                //绑定支付宝
                mRlBasic.setVisibility(View.GONE);
                mRlInput.setVisibility(View.VISIBLE);
                break;
            case 5:
                //提现成功
                mRlBasic.setVisibility(View.VISIBLE);
                mRlInput.setVisibility(View.GONE);
                imgRes = R.drawable.pic_one_dollar_5;
                break;
            default:
                break;
        }
        // Status 4 is exempt so the form stays open. Any other status without a picture closes the
        // dialog and skips the image load.
        if (status != 4 && imgRes == -1) {
            LogUtils.d("一元提现没展示--" + this.status);
            dismiss();
            return;
        }
        GlideUtils.loadImage(getActivity(), mIvImg, Integer.valueOf(imgRes));
    }

    @Override
    public void initData() {
        // The stored string is turned back into the int that showImage and clickImage switch on.
        status = Integer.valueOf(getArguments().getString("status"));
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.iv_dissmiss, R.id.iv_bg, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                dismiss();
                break;
            case R.id.iv_bg:
                clickImage();
                break;
            case R.id.btn_submit:
                //提交
                String alipayAccount = etAlipayAccount.getText().toString().trim();
                String alipayName = etAlipayName.getText().toString().trim();
                if (StringUtils.isEmpty(alipayAccount) || StringUtils.isTrimEmpty(alipayName)) {
                    ToastUtils.showShort("请完善信息");
                    return;
                }
                transferByAliPayAccount(alipayAccount, alipayName);
                break;
            default:
                break;
        }

    }

    /**
     * Tap actions by status: 0 and 2 open web sign-in, 1 just closes, 3 moves to the form, and 5
     * opens the invite page. 4 ignores taps, so the form stays open.
     */
    private void clickImage() {
        switch (status) {
            case 0:
            case 2:
                Skip.skipWebSign(getActivity());
                dismiss();
                break;
            case 1:
                dismiss();
                break;
            case 3:
                // 3 becomes 4, so showImage hides the picture area and shows the input form
                // without closing.
                status++;
                showImage(status);
                break;
            case 5:
                //提现成功
                Skip.skipBannerWeb(getActivity(), UserSession.getInviteUser());
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 新用户提现-查询账号重复提交合法性
     *
     * @param account 支付宝账号
     * @param name    支付宝账户名
     */
    public void transferByAliPayAccount(String account, String name) {
        // Bound until DESTROY_VIEW, so no result is delivered to the handlers below once the
        // fragment's view is gone.
        Observable<BaseHttpResult<Boolean>> observable = RetrofitUtils.getHttpService()
                .newcomerCashIsValid(account, name)
                .compose(this.<BaseHttpResult<Boolean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxSchedulers.<BaseHttpResult<Boolean>>applySchedulers());
        observable.subscribe(new BaseObserverNoView<Boolean>() {
            @Override
            public void onSuccess(Boolean isValid) {
                // true chains straight into newcomerCashing with the same account and name. false
                // only shows the limit toast.
                if (isValid) {
                    newcomerCashing(account, name);
                } else {
                    ToastUtils.showShort("该支付宝账号已提现3次");
                }
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                // This handler shows a toast only for network errors and passes over other
                // failures.
                if (isNetWorkError) {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }

    /**
     * 新用户提现
     *
     * @param account 支付宝账号
     * @param name    姓名
     */
    public void newcomerCashing(String account, String name) {
        Observable<BaseHttpResult<CodeDesc>> observable = RetrofitUtils.getHttpService()
                .newcomerCashing(account, name, UserSession.getUserId())
                .compose(this.<BaseHttpResult<CodeDesc>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxSchedulers.<BaseHttpResult<CodeDesc>>applySchedulers());
        observable.subscribe(new BaseObserverNoView<CodeDesc>() {
            @Override
            public void onSuccess(CodeDesc codeDesc) {
                // Only code 2 counts as success. Any other code shows the server's desc text and
                // leaves the form as it is.
                if (codeDesc.code == 2) {
                    if (mCallback != null) {
                        mCallback.transferCallback();
                    }
                    // The null check skips hiding the keyboard when the bound view is gone. The
                    // image's window token serves because the input fields sit in the same window.
                    if (mIvImg != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mIvImg.getWindowToken(), 0);
                    }
                    //提现成功
                    status++;
                    showImage(status);
                } else {
                    ToastUtils.showLong(codeDesc.desc);
                }
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                if (isNetWorkError) {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_one_dollar;
    }
}
