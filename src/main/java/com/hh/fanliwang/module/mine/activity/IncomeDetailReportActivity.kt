/*
 * Shows the income for one day or one month. getIntent reads user_id and type, sets the title and
 * builds the date picker. requestData then loads the default period: yesterday for "day", the
 * current month otherwise. Each date picked in the picker reloads the report for that date, and
 * dayOrMonthData puts the sum and the two fees into three labels. getIntent has to run before the
 * picker is opened, because pvDate and type are both set there.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.module.mine.contract.IncomeReportContract
import com.hh.fanliwang.module.mine.presenter.IncomeReportPresenter
import com.hh.fanliwang.network.entity.mine.UserIncomeByDayOrMonth
import com.hh.fanliwang.utils.PriceUtils
import com.hh.fanliwang.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_income_detail_report.*
import java.util.Calendar
import java.util.Date

/**
 * 日报月报
 */
class IncomeDetailReportActivity :
    BaseMvpActivity<IncomeReportPresenter>(),
    IncomeReportContract.View ,View.OnClickListener{
    /**
     * Both fields are filled from intent extras. type is compared with "day" everywhere, and any
     * other value is treated as month.
     */
    private var userId: String = ""
    private var type: String = ""
    /**
     * This is lateinit, so opening the picker before initDateSelectView has run would throw.
     */
    private lateinit var pvDate: TimePickerView

    override fun getLayoutId(): Int = R.layout.activity_income_detail_report
    override fun dayOrMonthData(data: UserIncomeByDayOrMonth, type: String) {
        // The type argument is ignored, because this screen shows only one period at a time.
        tv_estimation.text = PriceUtils.formatPrice2NoZero(data.sum)
        tv_self.text = PriceUtils.formatPrice2NoZero(data.zgFee)
        tv_fans.text = PriceUtils.formatPrice2NoZero(data.fsFee)
    }

    override fun init() {
        initListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            iwangzha.com.novel.R.id.iv_back -> onBackPressedSupport()
            R.id.iv_select_date -> pvDate.show()
        }
    }

    override fun showError(msg: String?, isNetError: Boolean) {
    }

    override fun requestData() {
        if (type == "day") {
            // The TimeUtils formatters are given seconds (milliseconds / 1000). The presenter is
            // given milliseconds as a string.
            tv_date.text = TimeUtils.getMonthDay3(
                TimeUtils.getYesterdayMills() / 1000
            ) + "日报"
            // As on the summary screen, the default day request sends an empty time string.
            mPresenter.getIncomeByDayOrMonth(userId, "", "1")
        } else {
            tv_date.text = TimeUtils.getMonth(
                System.currentTimeMillis() / 1000
            ) + "月报"
            mPresenter.getIncomeByDayOrMonth(userId, System.currentTimeMillis().toString(), "2")
        }
    }

    private fun initListener() {
        iv_back.setOnClickListener(this)
        iv_select_date.setOnClickListener(this)
    }

    override fun showNetworkErrorView() {
    }

    override fun createPresenter(): IncomeReportPresenter = IncomeReportPresenter()

    override fun getIntent(intent: Intent?) {
        // Both extras are read with !!, so the screen must be started with an intent.
        userId = intent!!.getStringExtra("user_id")
        type = intent!!.getStringExtra("type")
        if (type == "day") {
            tv_title.text = "日报明细"
        } else {
            tv_title.text = "月报明细"
        }
        initDateSelectView()
    }

    private fun initDateSelectView() {
        val startDate = Calendar.getInstance()
        // Calendar months start at zero, so 0 is January. The selectable range runs from 1 January
        // 2018 to yesterday.
        startDate.set(2018, 0, 1)

        val selectDate: BooleanArray
        // The six flags follow the setLabel order: year, month, day, hour, minute, second. Day
        // mode shows year, month and day, and month mode shows year and month.
        selectDate = if (type == "day") {
            booleanArrayOf(true, true, true, false, false, false)
        } else {
            booleanArrayOf(true, true, false, false, false, false)
        }
        pvDate = TimePickerBuilder(
            this,
            object : OnTimeSelectListener {
                // The picked date is sent in milliseconds with the same "1"/"2" codes, and the
                // label is updated to match.
                override fun onTimeSelect(date: Date, v: View?) {
                    if (type == "day") {
                        tv_date.text = TimeUtils.getMonthDay3(
                            date.time / 1000
                        ) + "日报"
                        mPresenter.getIncomeByDayOrMonth(userId, date.time.toString(), "1")
                    } else {
                        tv_date.text = TimeUtils.getMonth(
                            date.time / 1000
                        ) + "月报"
                        mPresenter.getIncomeByDayOrMonth(userId, date.time.toString(), "2")
                    }
                }
            })
            .setType(selectDate)
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(18)
            .setOutSideCancelable(true)
            .setDate(TimeUtils.getYesterdayCalendar())
            .setRangDate(startDate, TimeUtils.getYesterdayCalendar())
            .isCyclic(true)
            .setSubmitColor(Color.parseColor("#d8a750"))
            .setCancelColor(Color.parseColor("#666666"))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(false)
            .build()
    }
}
