/*
 * Draws a horizontal row of daily check-in icons joined by thin connector lines. setData creates
 * one 20dp icon per entry and one line for each entry except the last. It then waits for the first
 * global layout to read measured sizes, spreads the icons evenly, and stretches each line from one
 * icon's centre to the next. The gap formula assumes seven icons across the view's width.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.money.DailyCheckInfo;

import java.util.ArrayList;
import java.util.List;

public class SignCheckView extends RelativeLayout {

    private Context mContext;
    /**
     * Icons in data order; index i matches connector i in viewList, which holds one fewer entry.
     */
    private List<TextView> coinTvList;
    private List<View> viewList;

    public SignCheckView(Context context) {
        this(context, null);
    }

    public SignCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        coinTvList = new ArrayList<>();
        viewList = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 图标显示
     */
    private void setTextView(boolean hasSign, String type, int coin, boolean isShow) {
        // Type "coin" shows a coin icon with the amount, or a checked icon once signed. Any other
        // type shows a box icon with no text, switching to its signed variant once signed.
        int resIcon = type.equals("coin") ? (!hasSign ? R.drawable.icon_coin_1 : R.drawable.icon_task_check_out) :
                (!hasSign ? R.drawable.icon_task_check_box_in : R.drawable.icon_task_check_box_out);
        String showTxt = "";
        if (type.equals("coin")) {
            showTxt = "" + coin;
        }
        int textColor = Color.parseColor("#666666");
        // Connectors leaving a signed day are grey; those leaving an unsigned day are a light
        // orange.
        String lineColorStr = hasSign ? "#E9E9E9" : "#FDE4B9";
        int lineColor = Color.parseColor(lineColorStr);

        TextView textView = new TextView(mContext);
        // A generated id is needed so the connector can be placed RIGHT_OF this icon.
        textView.setId(View.generateViewId());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(resIcon);
        textView.setText(showTxt);
        RelativeLayout.LayoutParams params = new LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        if (isShow) {
            View view = new View(mContext);
            view.setBackgroundColor(lineColor);
            int lineHeight = SizeUtils.dp2px(2);
            RelativeLayout.LayoutParams paramsLine = new LayoutParams(LayoutParams.WRAP_CONTENT, lineHeight);
            paramsLine.addRule(RIGHT_OF, textView.getId());
            viewList.add(view);
            // The connector is added before its icon, so the icon draws over the line's ends.
            addView(view, paramsLine);
        }
        coinTvList.add(textView);
        addView(textView, params);
    }

    /**
     * 逻辑处理
     */
    public void setData(List<DailyCheckInfo> listCheckInfo) {
        // Views are appended to the existing children and lists, so each call adds another full
        // set.
        for (int i = 0; i < listCheckInfo.size(); i++) {
            DailyCheckInfo info = listCheckInfo.get(i);
            setTextView(info.hasSign, info.type, info.changeCoin, i < listCheckInfo.size() - 1);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the margins are computed only one time; the setLayoutParams
                // calls below trigger another layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int allViewWidth = 0;
                int secondLeftMargin = 0;//第一个view的左边为整个view的left
                if (coinTvList.size() > 0) {//计算相邻图标之间的距离
                    int singleViewWidth = coinTvList.get(0).getMeasuredWidth();
                    // Example: a view width of 720px and an icon width of 60px give a gap of
                    // (720-420)/6 = 50 and a step of 110. The icons then sit at left margins 0,
                    // 110, 220 and so on.
                    int leftWidth = (getMeasuredWidth() - singleViewWidth * 7) / 6;
                    allViewWidth = leftWidth + singleViewWidth;
                }
                for (int i = 0; i < coinTvList.size(); i++) {
                    TextView textView = coinTvList.get(i);
                    RelativeLayout.LayoutParams params = (LayoutParams) textView.getLayoutParams();
                    params.setMargins(secondLeftMargin, 0, 0, 0);
                    textView.setLayoutParams(params);
                    if (i < coinTvList.size() - 1) {//设置View的leftMargin
                        View view = viewList.get(i);
                        int vHeight = view.getMeasuredHeight();
                        int topMargin = (textView.getMeasuredHeight() - vHeight) / 2;
                        // Shifting the line left by half an icon, with a width equal to the step,
                        // makes it run from this icon's centre to the next one's; a 60px icon
                        // gives -30. The top margin centres the line vertically, e.g. (60-6)/2 =
                        // 27.
                        int widthLeft = (int) -(textView.getMeasuredWidth() * 0.5);
                        RelativeLayout.LayoutParams paramsView = (LayoutParams) view.getLayoutParams();
                        paramsView.width = allViewWidth;
                        paramsView.setMargins(widthLeft, topMargin, 0, 0);
                        view.setLayoutParams(paramsView);
                        secondLeftMargin += allViewWidth;
                    }
                }

            }
        });
    }
}
