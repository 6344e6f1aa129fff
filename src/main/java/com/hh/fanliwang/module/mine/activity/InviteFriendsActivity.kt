/*
 * Shows the fans-list layout with its title and a back button. It implements MyFansContract.View,
 * but the fans result, error and network-error callbacks are empty, so nothing the presenter
 * reports changes the screen.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.Intent

import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseMvpActivity
import com.hh.fanliwang.module.adapter.MyFansAdapter
import com.hh.fanliwang.module.mine.contract.MyFansContract
import com.hh.fanliwang.module.mine.presenter.MyFansPresenter
import com.hh.fanliwang.network.entity.mine.FansInfo

import kotlinx.android.synthetic.main.activity_mine_my_fans.*

/**
 * @描述: 我的粉丝
 */

class InviteFriendsActivity : BaseMvpActivity<MyFansPresenter>(), MyFansContract.View {

    override fun getLayoutId(): Int = R.layout.activity_mine_my_fans

    override fun createPresenter() = MyFansPresenter()

    private val mAdapter: MyFansAdapter by lazy { MyFansAdapter(null) }

    // Fans data from the presenter is received and dropped.
    override fun fansInfoResult(fansInfo: FansInfo) {

    }

    override fun init() {
        tv_title.text = "粉丝列表"
        iv_back.setOnClickListener { onBackPressed() }
    }

    override fun getIntent(intent: Intent?) {

    }

    override fun showNetworkErrorView() {

    }

    override fun showError(msg: String?, isNetError: Boolean) {

    }

}
