/*
 * Shows the user's order income. requestData calls refresh, which sends three presenter requests:
 * the income totals, the day breakdown ("1") and the month breakdown ("2"). The results come back
 * through userIncomeData and dayOrMonthData, which fill the labels. The withdrawable amount fee
 * comes from the launching intent and can be replaced by a code-17 EventBus message. The cash
 * button checks fee to decide between a tip dialog and CashActivity. The day and month rows open
 * IncomeDetailReportActivity with the matching type and this userId.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.module.mine.contract.IncomeDetailContract
import com.hh.fanliwang.module.mine.presenter.IncomeDetailPresenter
import com.hh.fanliwang.module.taocoupon.activity.SuperTicketActivity
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.mine.UserIncome
import com.hh.fanliwang.network.entity.mine.UserIncomeByDayOrMonth
import com.hh.fanliwang.utils.OnRightClickListener
import com.hh.fanliwang.utils.PriceUtils
import com.hh.fanliwang.utils.Utils
import com.hh.fanliwang.utils.showSingleImag
import com.kongzue.dialog.v2.CustomDialog
import kotlinx.android.synthetic.main.activity_income_detail.*
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单收益
 */
class IncomeDetailActivity : BaseMvpActivity<IncomeDetailPresenter>(), IncomeDetailContract.View,
    View.OnClickListener {
    /**
     * Read once, when the activity is constructed. It is passed to every presenter call and to the
     * report screen.
     */
    private var userId: String = UserSession.getUserId()
    private var fee by Delegates.notNull<String>()
    /**
     * Kept in a field so the dialog's own button listener can dismiss it. The field is assigned
     * before that listener can run.
     */
    private var tipDialog by Delegates.notNull<CustomDialog>()
    private var noCashtipDialog by Delegates.notNull<CustomDialog>()

    override fun createPresenter(): IncomeDetailPresenter = IncomeDetailPresenter()

    override fun getIntent(intent: Intent?) {
        //获取提现金额
        if (intent != null) {
            // A missing "fee" extra gives 0, which is then formatted like the other amounts.
            fee = PriceUtils.formatPrice2(intent.getIntExtra("fee", 0))
        }
    }

    override fun dayOrMonthData(data: UserIncomeByDayOrMonth, type: String) {
        // "1" fills the day labels and any other type fills the month labels. This matches the two
        // type codes sent in refresh.
        if (type == "1") {
            tv_day_total.text = PriceUtils.formatPrice2(data.sum)
            tv_day_self.text = PriceUtils.formatPrice2(data.zgFee)
            tv_day_fans.text = PriceUtils.formatPrice2(data.fsFee)
        } else {
            tv_month_total.text = PriceUtils.formatPrice2(data.sum)
            tv_month_self.text = PriceUtils.formatPrice2(data.zgFee)
            tv_month_fans.text = PriceUtils.formatPrice2(data.fsFee)
        }
    }

    override fun userIncomeData(data: UserIncome?) {
        // On null the error layout keeps its current visibility and the labels keep their old
        // text.
        if (data == null)
            return
        layout_network_error.visibility = View.GONE
        // The cash button checks fee, not this text; a later code 17 event updates both fee and
        // this text.
        tv_cash_amount.text = fee
        tv_total.text = PriceUtils.formatPrice2(data.actualSum)
        tv_already_cash.text = PriceUtils.formatPrice2(data.sumPayRecord)
        tv_unsettlement.text = PriceUtils.formatPrice2(data.unsettled)
    }

    override fun showError(msg: String?, isNetError: Boolean) {
    }

    override fun requestData() {
        refresh()
    }

    private fun refresh() {
        // These are three separate requests. Each callback updates only its own labels, so the
        // order of the responses does not matter.
        mPresenter.getUserById(this, userId)
        // The day request sends an empty time string. The month request sends the current time in
        // milliseconds.
        mPresenter.getIncomeByDayOrMonth(this, "", "1")
        mPresenter.getIncomeByDayOrMonth(this, System.currentTimeMillis().toString(), "2")
    }

    override fun getLayoutId(): Int = R.layout.activity_income_detail

    override fun init() {
        tv_title.text = "订单收益"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "提现记录"
        tv_right.setTextColor(resources.getColor(R.color.gray_666))
        initListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            iwangzha.com.novel.R.id.iv_back -> onBackPressedSupport()
            R.id.tv_right -> startActivity(CashRecordActivity::class.java)
            R.id.ll_day -> {
                val bundle = Bundle()
                bundle.putString("type", "day")
                bundle.putString("user_id", userId)
                startActivity(IncomeDetailReportActivity::class.java, bundle)
            }
            R.id.ll_month -> {
                val bundle = Bundle()
                bundle.putString("type", "month")
                bundle.putString("user_id", userId)
                startActivity(IncomeDetailReportActivity::class.java, bundle)
            }
            R.id.btn_cash -> {
                // The branch runs only when Utils.isFastClick() returns true. The refresh button
                // uses the same gate.
                if (Utils.isFastClick()) {
                    // A fee that parses to 0.0 shows the zero message. Example: a fee text of 9.5
                    // is below 10 and shows the minimum message. Anything from 10 upward opens
                    // CashActivity.
                    if (fee.toDouble() == 0.toDouble()) {
                        showTipDialog(R.string.mall_cash_no_take_0)
                    } else if (fee.toDouble() < 10) {
                        showTipDialog(R.string.mall_cash_no_take)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("cash_type", "CASH")
                        // The formatted text is passed on as it is, not the parsed number.
                        bundle.putString("cash_num", fee)
                        startActivity(CashActivity::class.java, bundle)
                    }
                }
            }
            R.id.tv_refresh -> {
                if (Utils.isFastClick()) {
                    // Only the totals are requested again, not the day and month breakdowns. A
                    // non-null response hides the error layout in userIncomeData.
                    mPresenter.getUserById(this, userId)
                }
            }
            R.id.iv_unsettlement_tips -> {
                // The reference is kept so the OK button can dismiss this dialog.
                noCashtipDialog = showSingleImag(
                    this,
                    "未结算",
                    R.drawable.bg_dialog_head,
                    "从平台购买订单还未确认收货\n或者未到结算日期的收益",
                    "确定",
                    object : OnRightClickListener {
                        override fun onRightClick() {
                            noCashtipDialog.doDismiss()
                        }
                    }
                ).setCanCancel(true)
            }
        }
    }


    private fun initListener() {
        iv_back.setOnClickListener(this)
        tv_right.setOnClickListener(this)
        ll_day.setOnClickListener(this)
        ll_month.setOnClickListener(this)
        tv_refresh.setOnClickListener(this)
        btn_cash.setOnClickListener(this)
        iv_unsettlement_tips.setOnClickListener(this)
    }

    override fun showNetworkErrorView() {
        layout_network_error.visibility = View.VISIBLE
    }

    /**
     * onRefreshEvent relies on this returning true to receive MessageEvent posts.
     */
    override fun useEventBus(): Boolean = true
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onRefreshEvent(event: MessageEvent) {
        // Only code 17 is handled. Its msg replaces both the label and fee, so the next cash click
        // checks the new amount.
        if (event.code == 17) {
            tv_cash_amount.text = event.msg
            fee = tv_cash_amount.text.toString()
        }
    }

    private fun showTipDialog(stringId: Int) {
        // Both tip messages share this dialog. Its button dismisses it and opens
        // SuperTicketActivity with the path, platId, name and type 5 given here.
        tipDialog =
            showSingleImag(
                this,
                "我的零钱",
                R.drawable.bg_dialog_head,
                resources.getString(stringId),
                "高佣商品",
                object : OnRightClickListener {
                    override fun onRightClick() {
                        tipDialog.doDismiss()
                        val bundle = Bundle()
                        bundle.putString("path", "tbkGoods/highCommission")
                        bundle.putString("platId", "6")
                        bundle.putString("name", "高佣专区")
                        bundle.putInt("type", 5)
                        startActivity(SuperTicketActivity::class.java, bundle)
                    }
                }
            ).setCanCancel(true)
    }
}
