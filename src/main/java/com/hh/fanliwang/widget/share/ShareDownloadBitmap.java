/*
 * A poster view that inflates its layout into itself, shows an invite code built from the user id,
 * and keeps a fixed tall shape. onMeasure derives the height from the width. Each size change
 * regenerates the QR code for the download page carrying the same invite code, sized from the code
 * image's measured width.
 */
package com.hh.fanliwang.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.utils.QRCodeUtil;

public class ShareDownloadBitmap extends FrameLayout {
    private ImageView mImgCode;

    public ShareDownloadBitmap(@NonNull Context context) {
        this(context, null);
    }

    public ShareDownloadBitmap(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareDownloadBitmap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_share_download_app,this);
        mImgCode = findViewById(R.id.iv_code);

        TextView tvInvite=  findViewById(R.id.tv_invite) ;
        tvInvite.setText("邀请码："+ UserSession.getUserId());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The width comes from the parent's spec; the provisional height set here is replaced just
      // below.
      setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
              heightMeasureSpec));// 获得默认的宽高
      int childWidthSize = getMeasuredWidth();
      // 高度按宽度的比例计算
      heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (childWidthSize / 0.558), MeasureSpec.EXACTLY);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after measurement, so mImgCode already has a measured width. The QR edge is that
        // width plus 10 dp, and the link carries the user id as inviteCode.
        Bitmap qrCodeImage = QRCodeUtil.createQRCodeLogoBitmap(UserSession.getShareInstallUrl() + "/app-h5/1.0.3/download_share.html?lpType=0&inviteCode="+ UserSession.getUserId(),mImgCode.getMeasuredWidth()+ SizeUtils.dp2px(10), BitmapFactory.decodeResource(getContext().getResources(),R.drawable.icon_share_qrcode));
        mImgCode.setImageBitmap(qrCodeImage);
    }

}
