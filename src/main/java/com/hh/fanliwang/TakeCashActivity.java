/*
 * Displays the withdrawable balance received in the "money" intent extra, lets the user type an
 * amount or fill in the whole balance, checks that amount, and passes it to BindAliActivity as
 * "takeMoney". onCreate binds the views, sets up the toolbar and then calls getData, which renders
 * the balance; getData needs the bound money view, so it must run after ButterKnife.bind. The
 * balance string stored in moneyamount is shared by the "take all" shortcut and by the balance
 * check in doClick.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.fanliwang.utils.DisplayUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;

public class TakeCashActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String moneyamount;
    private WebServer webServer;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.take_all)
    TextView takeAll;
    @BindView(R.id.take_amount)
    EditText takeAmount;
    @BindView(R.id.takebtn)
    Button takeBtn;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @Override
    protected void getData() {
        // Must be a numeric string, because doClick parses it as a float when comparing against
        // the entered amount.
        moneyamount = getIntent().getStringExtra("money");
        // The prefix is five characters long, so index 5 is where the amount starts, and the last
        // character is the currency suffix.
        String sb = "可提现金额" + moneyamount + "元";
        SpannableString spannableString = new SpannableString(sb);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff6b23"));
        // For example, with "12.5" the text has length 10, and the span covers indices 5 to 9: the
        // amount digits only, leaving out the prefix and the trailing suffix character.
        spannableString.setSpan(foregroundColorSpan, 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字号设置
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 16));
        // The size uses the same range as the colour span, so only the amount is enlarged to 16sp,
        // converted to pixels for this display.
        spannableString.setSpan(sizeSpan, 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        money.setText(spannableString);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takecash);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉标题
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webServer = new WebServer(this);
        getData();
    }

    @OnClick({R.id.take_all, R.id.takebtn})
    public void doClick(View v) {
        if (v == takeAll) {
            // Copies the balance string unchanged, so the later checks compare it against itself
            // and it passes the balance test.
            takeAmount.setText(moneyamount);
        } else if (v == takeBtn) {
            // Checks run in order: empty, not a number, not positive, over the balance, no payout
            // method ticked. The first failure shows a toast and stops.
            String money = takeAmount.getText().toString().trim();
            if (money.isEmpty()) {
                ToastUtil.showToast(this, "请输入提现金额", 1000);
                return;
            }
            float amount;
            try {
                amount = Float.parseFloat(money);
            } catch (NumberFormatException e) {
                ToastUtil.showToast(this, "请输入提现金额", 1000);
                return;
            }
            if (amount <= 0) {
                ToastUtil.showToast(this, "提现金额必须大于0元", 1000);
                return;
            }
            // With a balance of "50" and an entry of "60", the parse and positivity checks pass,
            // but 60 > 50 shows the insufficient-balance toast.
            if (Float.parseFloat(money) > Float.parseFloat(moneyamount)) {
                ToastUtil.showToast(this, "余额不足", 1000);
                return;
            }
            if (!checkBox.isChecked()) {
                ToastUtil.showToast(this, "请选择提现方式", 1000);
                return;
            }
            takeCash(money);
        }
    }

    private void takeCash(String money) {
        Intent intent = new Intent(this, BindAliActivity.class);
        intent.putExtra("takeMoney", money);
        startActivity(intent);
        // Closing here means pressing back from BindAliActivity does not return to this form.
        finish();
    }


}
