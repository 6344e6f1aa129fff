/*
 * Shows a static "application submitted" screen whose only action is a back button; both error
 * callbacks from the presenter are ignored.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.Intent
import android.view.View

import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.module.mine.contract.CashFinishContract
import com.hh.fanliwang.module.mine.presenter.CashFinishPresenter

import iwangzha.com.novel.R

import kotlinx.android.synthetic.main.activity_cash_apply_finish.*

/**
 * 申请已提交页面
 */
class CashApplyFinishActivity : BaseMvpActivity<CashFinishPresenter>(),
    CashFinishContract.View, View.OnClickListener {

    override fun createPresenter(): CashFinishPresenter {
        return CashFinishPresenter()
    }

    override fun getIntent(intent: Intent?) {

    }

    override fun getLayoutId(): Int {
        return com.hh.fanliwang.R.layout.activity_cash_apply_finish
    }

    override fun init() {
        // The title is set in code instead of being taken from the layout.
        tv_title!!.text = "申请成功"
        iv_back.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {

            // The back button behaves like the system back key.
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }

    override fun showError(msg: String?, isNetError: Boolean) {
    }

    override fun showNetworkErrorView() {
    }

}
