/*
 * Shows a bottom-anchored dialog that lists addresses; tapping one sends a JSON string with name,
 * phone and address to the listener and closes the dialog. Callers take the shared instance, call
 * build with an Activity, then call setData, which fills the list and shows the dialog. build
 * inflates the layout, binds the views and runs init to attach the adapter, so setData before
 * build would reach unbound views. Dismissing clears the shared instance, so the next getInstance
 * makes a new one.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hazz.baselibs.utils.DisplayUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.MyItemDecoration;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.module.mine.activity.MyAddressActivity;
import com.hh.fanliwang.network.entity.mine.AddressInfo;

import java.util.List;

/**
 * 底部对话框
 */
public class SelectAddressDialog {


    /**
     * The shared instance while its dialog is up; closing the dialog drops it, so no closed dialog
     * keeps its Activity.
     */
    private static SelectAddressDialog mInstance;
    @BindView(R.id.iv_dissmiss)
    ImageView mIvDissmiss;
    @BindView(R.id.list_address_select)
    RecyclerView mListAddressSelect;
    @BindView(R.id.tv_address_add)
    TextView mAddressAdd;
    private AddressSelectAdapter mAdapter;
    private Dialog bottomDialog;
    private Activity mContext;
    private OnSelectAddressClickListener onSelectAddressClickListener;

    public static SelectAddressDialog getInstance() {
        // The null check is repeated inside the lock so two threads cannot both create an
        // instance; the lock object is the ShareUtils class.
        if (mInstance == null) {
            synchronized (ShareUtils.class) {
                if (mInstance == null)
                    mInstance = new SelectAddressDialog();
            }
        }
        return mInstance;
    }


    public SelectAddressDialog build(Activity context) {

        // While this instance's dialog is open, build returns null instead of this, so a chained
        // build(a).setData(list) needs a null check first.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return null;
        }

        mContext = context;

        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_select_address, null);
        /**
         * 初始化Dialog并设置布局
         */
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setContentView(view);
        bottomDialog.setCancelable(true);
        bottomDialog.setOnDismissListener(dialog -> mInstance = null);
        // Fills the three @BindView fields and hooks both click targets to onClick through
        // SelectAddressDialog_ViewBinding.
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sets the content width to the full screen width in pixels.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        /**
         * 获取窗体对象
         */
        Window dialogWindow = bottomDialog.getWindow();

        //设置dialog显示的位置为底部
        dialogWindow.setGravity(Gravity.BOTTOM);

        //设置弹出的动画效果
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);

        init();


        return this;
    }

    private void init() {
        mListAddressSelect.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; setData supplies the list.
        mAdapter = new AddressSelectAdapter(null);
        mListAddressSelect.setAdapter(mAdapter);
        mListAddressSelect.addItemDecoration(new MyItemDecoration(mContext, R.color.gray_ddd, R.dimen.px_1_5));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressInfo addressInfo = mAdapter.getItem(position);

            // Builds an object with the keys userName, phone and address, e.g.
            // {"userName":"a","phone":"1","address":"b"}, which the listener receives as a string.
            JsonObject json = new JsonObject();
            json.addProperty("userName", addressInfo.userName);
            json.addProperty("phone", addressInfo.phone);
            json.addProperty("address", addressInfo.address);
            // With no listener set, a tap neither reports anything nor closes the dialog.
            if (onSelectAddressClickListener != null) {
                onSelectAddressClickListener.onItemClick(new Gson().toJson(json));
                dissmiss();
            }
        });
    }

    public void setData(List<AddressInfo> data) {
        //超过3条时限制列表高度
        ViewGroup.LayoutParams layoutParams = mListAddressSelect.getLayoutParams();
        // Example: 4 addresses fix the list at 269dp (converted to pixels by dip2px), so it
        // scrolls; 3, fewer or null set WRAP_CONTENT on the same params object.
        if (data != null && data.size() > 3) {
            layoutParams.height = DisplayUtils.dip2px(mContext, 269);
            mListAddressSelect.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mAdapter.setNewData(data);

        // The check lets setData be called again on an open dialog to refresh its list without
        // showing it twice.
        if (!bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    @OnClick({R.id.iv_dissmiss, R.id.tv_address_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                dissmiss();
                break;
            case R.id.tv_address_add:
                // Opens the address screen and leaves the dialog open.
                mContext.startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
        }
    }

    /**
     * The checks make this a no-op before build or when the dialog is already closed.
     */
    private void dissmiss() {
        if (bottomDialog != null && bottomDialog.isShowing())
            bottomDialog.dismiss();
    }

    public void setOnSelectAddressClickListener(OnSelectAddressClickListener onSelectAddressClickListener) {
        this.onSelectAddressClickListener = onSelectAddressClickListener;
    }

    public interface OnSelectAddressClickListener {
        //返回json
        void onItemClick(String datas);
    }

    /**
     * Each row shows "name，phone" on one line and the address on the next text view.
     */
    class AddressSelectAdapter extends XZBaseQucikAdapter<AddressInfo> {
        public AddressSelectAdapter(@Nullable List<AddressInfo> data) {
            super(R.layout.item_address_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressInfo item) {
            helper.setText(R.id.tv_name, item.userName + "，" + item.phone)
                    .setText(R.id.tv_address, item.address);
        }
    }
}
