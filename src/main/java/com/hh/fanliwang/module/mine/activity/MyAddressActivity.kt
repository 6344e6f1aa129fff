/*
 * Lists the user's delivery addresses. init sets up the title, list and empty view, wires the
 * listeners, then requests the list on an IO thread and hands it to the adapter on the main
 * thread. Adding and editing both open EditAddressActivity, with "type" set to "insert" or
 * "modify" and, for an edit, the address as "item". Because useEventBus returns true, a
 * MINE_ADDRESS_REFRESH event reloads the list. The cap of ten addresses is checked against
 * whatever the adapter currently holds.
 */
package com.hh.fanliwang.module.mine.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.hh.fanliwang.R
import com.hh.fanliwang.app.BaseActivity
import com.hh.fanliwang.event.MessageEvent
import com.hh.fanliwang.module.adapter.AddressAdapter
import com.hh.fanliwang.network.XZBaseObserver
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.mine.AddressInfo
import com.hh.fanliwang.network.repository.RetrofitUtils
import com.hh.fanliwang.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_address.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @描述: 我的收货地址
 */
class MyAddressActivity: BaseActivity(), View.OnClickListener {

    /**
     * Created lazily with no data; setData fills it.
     */
    private val mAdapter: AddressAdapter by lazy { AddressAdapter(null) }

    override fun getLayoutId(): Int = R.layout.activity_address

    override fun init() {
        initView()
        initListener()
        // The list loads on open and reloads whenever MINE_ADDRESS_REFRESH arrives.
        reqeustAddress()
    }

    override fun getIntent(intent: Intent?) {
    }

    private fun initView() {
        tv_title.text = "我的地址"
        tv_right.text = "添加新地址"
        tv_right.visibility = View.VISIBLE
        list_address.layoutManager = LinearLayoutManager(this)
        list_address.adapter = mAdapter

        // The list's parent supplies layout params, and false keeps the view unattached; the
        // adapter shows it while its data is empty.
        val emptyView = layoutInflater.inflate(R.layout.layout_empty_address, list_address.parent as ViewGroup, false)
        emptyView.findViewById<TextView>(R.id.tv_btn).setOnClickListener {
            if (Utils.isFastClick()) {
                val bundle = Bundle()
                bundle.putString("type", "insert")
                startActivity(EditAddressActivity::class.java, bundle)
            }
        }
        mAdapter.setEmptyView(emptyView)
    }

    private fun initListener() {
        iv_back.setOnClickListener(this)
        tv_right.setOnClickListener(this)
        // Only clicks on the tv_edit child act; the tapped AddressInfo goes to the edit screen as
        // a Serializable.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_edit) {
                // 编辑
                val address = adapter.getItem(position) as AddressInfo

                val bundle = Bundle()
                bundle.putString("type", "modify")
                bundle.putSerializable("item", address)
                startActivity(EditAddressActivity::class.java, bundle)
            }
        }

    }

    /**
     * 请求地址列表
     */
    private fun reqeustAddress() {
        // Subscribing on io and observing on the main thread means setData touches the adapter on
        // the UI thread.
        RetrofitUtils.getHttpService().getAddressInfo(UserSession.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : XZBaseObserver<List<AddressInfo>>(null, this) {
                    override fun onSuccess(result: List<AddressInfo>?) = setData(result)

                    // Failures are ignored, so the list keeps whatever it showed before.
                    override fun onFailure(errMsg: String?, isNetError: Boolean) {

                    }
                })
    }

    /**
     * 返回处理
     */
    private fun setData(result: List<AddressInfo>?) {
        // A null result leaves the current rows in place, while an empty list replaces them and
        // brings up the empty view.
        result?.apply {
            mAdapter.setNewData(this)
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_back -> onBackPressedSupport()
            R.id.tv_right -> {
                if (Utils.isFastClick()) {
                    // 最多只能保存10条地址
                    if (mAdapter.data.size < 10) {
                        val bundle = Bundle()
                        bundle.putString("type", "insert")
                        startActivity(EditAddressActivity::class.java, bundle)
                    } else {
                        ToastUtils.showShort("最多可保存10条地址")
                    }
                }
            }
        }
    }

    /**
     * MAIN mode runs the handler on the UI thread; event codes other than MINE_ADDRESS_REFRESH are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MINE_ADDRESS_REFRESH) {
            reqeustAddress()
        }
    }

    override fun useEventBus() = true

}
