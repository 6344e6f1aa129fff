/*
 * Shows why a Taobao authorization attempt failed, based on a status code passed in the launching
 * Intent. The status read in getIntent selects the reason text that init shows. init also wires
 * both the title bar's back action and the bottom button to the back handler.
 */
package com.hh.fanliwang.module.main;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.widget.TitleView;

/**
 * 授权失败提示界面
 */
public class TbAuthorizeResultActivity extends BaseActivity {

  @BindView(R.id.title_tb_auth_result)
  TitleView mTitleView;
  @BindView(R.id.tv_reason)
  TextView mTvReason;
  @BindView(R.id.btn)
  TextView mTvBack;
  private int status = -1;

  @Override
  protected void getIntent(Intent intent) {
    status = intent.getIntExtra("auth_status", -1);
  }

  @Override
  protected void init() {
    mTitleView.setTitle("授权结果");
    mTitleView.setListener(v -> onBackPressedSupport());
    mTvBack.setOnClickListener(v -> onBackPressedSupport());
    mTvReason.setText(getResusltContent());
  }

  public String getResusltContent() {
    String resultContent;
    // Codes 3 and 4 get their own explanations; any other value, including the -1 used when the
    // extra is missing, gets the generic failure text.
    switch (status) {
      case 3:
        resultContent = "您的淘宝没有完成实名认证，请先完成实名认证再完成授权，如有问题请联系导师";
        break;
      case 4:
        resultContent = "您的淘宝账号已绑定了其他桃小橙账号，一个淘宝账号只能绑定一个桃小橙账号，如有问题请联系导师";
        break;
      default:
        resultContent = "授权失败，如有问题请联系导师";
    }
    return resultContent;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tb_authorize_result;
  }
}
