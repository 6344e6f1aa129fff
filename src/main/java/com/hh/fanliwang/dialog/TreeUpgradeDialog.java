/*
 * Shows a full-screen dialog that cannot be cancelled and announces a tree level-up, built from a
 * UserDialogBean carried in the fragment arguments. newInstance stores the bean under "bean".
 * initData reads it back, picks the level image from the bean's advert id and fills the coin and
 * level labels from its JSON content. TreeUpgradeDialog_ViewBinding fills the view fields. Tapping
 * tv_dismiss reports to the optional callback and then closes the dialog.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;

import java.util.Map;

/**
 * 摇钱树升级
 */
public class TreeUpgradeDialog extends BaseDialogFragment {

    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_coin_left)
    TextView mTvCoinLeft;
    @BindView(R.id.tv_coin_right)
    TextView mTvCoinRight;
    @BindView(R.id.tv_level_left)
    TextView mtvLevelLeft;
    @BindView(R.id.tv_level_right)
    TextView mtvLevelRight;

    /**
     * Optional. When it is null, tv_dismiss just closes the dialog.
     */
    private DialogRequestUtils.UserDialogCallback mCallback;

    /**
     * Set in initData from the arguments and handed back to the callback on dismiss.
     */
    private UserDialogBean dataBean;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    public static TreeUpgradeDialog newInstance(UserDialogBean bean) {

        TreeUpgradeDialog dialog = new TreeUpgradeDialog();
        Bundle args = new Bundle();
        // initData reads the bean back under this same key.
        args.putSerializable("bean", bean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tree_upgrade;
    }

    @Override
    public void initView(View view) {

        // Neither back presses nor outside taps close it, so tv_dismiss is the shown way out.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

    }

    @OnClick(R.id.tv_dismiss)
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_dismiss:
                if (mCallback != null) {
                    // The callback gets dismiss with the bean and then onTreePopClick with 0, both
                    // before the dialog goes away.
                    mCallback.dismiss(dataBean);
                    mCallback.onTreePopClick(0);
                }
                // Allowing state loss lets a click that arrives after the host saved its state
                // still dismiss the dialog instead of throwing.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void initData() {

        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
        if (dataBean == null) {
            return;
        }
        // The advert id is the new level. "2" to "8" each choose an image, and any other id keeps
        // the layout's image.
        switch (dataBean.getAdvertId()) {

            case "2":
                mIvLevel.setImageResource(R.drawable.icon_tree_level_2);
                break;
            case "3":
                mIvLevel.setImageResource(R.drawable.icon_tree_level_3);
                break;
            case "4":
                mIvLevel.setImageResource(R.drawable.icon_tree_level_4);
                break;
            case "5":
                mIvLevel.setImageResource(R.drawable.icon_tree_level_5);
                break;
            case "6":
                mIvLevel.setImageResource(R.drawable.icon_tree_level_6);
                break;
            case "7":
                mIvLevel.setImageResource(R.drawable.icon_tree_level_7);
                break;
            case "8":
                mIvLevel.setImageResource(R.drawable.icon_tree_level_8);
                break;
        }
        // Any failure while parsing the JSON or the level is ignored. Labels not yet set keep
        // their layout text.
        try {
            Gson gson = new Gson();
            // Content {"oldGradeCoin":"10","gradeCoin":"20"} shows "+10" on the left and "+20" on
            // the right.
            Map<String,String> contentMap = gson.fromJson(dataBean.getContent(), new TypeToken<Map<String,String>>() {}.getType());

            String oldGradeCoin = contentMap.get("oldGradeCoin");//旧的金币数
            String gradeCoin = contentMap.get("gradeCoin");//新的金币数

            mTvCoinLeft.setText("+" + oldGradeCoin);
            mTvCoinRight.setText("+" + gradeCoin);
            // Advert id "5" gives "LV.4" and "LV.5". A non-numeric id stops here, after the coin
            // labels are already set.
            int level = Integer.parseInt(dataBean.getAdvertId());
            String oldLevelText = String.format ("LV.%d",level-1);
            String newLevelText = String.format ("LV.%d",level);
            mtvLevelLeft.setText(oldLevelText);//旧的等级
            mtvLevelRight.setText(newLevelText);//新的等级
        } catch (Exception e) {
        }
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
