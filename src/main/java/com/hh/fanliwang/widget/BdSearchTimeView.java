/*
 * Draws a horizontal progress bar with coin markers along it, each marker showing a coin amount
 * and a count label centered under it. setData must run first. It builds the matching marker
 * lists, sets progress on a scale of 25, and vertically centers the bar on the first marker once
 * that marker has been measured. updataData later recolors the same markers by index and resets
 * progress against its total, without adding or removing views. Marker positions come from the
 * view's measured width, so they depend on setData running after this view has been laid out.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;

import java.util.ArrayList;
import java.util.List;

public class BdSearchTimeView extends RelativeLayout {
    private ProgressBar mProgressBar;
    private Context mContext;
    /**
     * Coin markers in the order setData added them; timesList holds the matching count label at
     * the same index.
     */
    private List<TextView> coinTvList;
    private int totalCount;
    private List<TextView> timesList;

    public BdSearchTimeView(Context context) {
        this(context, null);
    }

    public BdSearchTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BdSearchTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initProgressBar();
    }


    //初始化ProgressBar
    private void initProgressBar() {
        // The horizontal style is needed so the bar draws a determinate fill instead of a spinner.
        mProgressBar = new ProgressBar(mContext, null,
                android.R.attr.progressBarStyleHorizontal);
        int dp = SizeUtils.dp2px(2);
        // Eight radii, one x and y pair per corner, round all four corners by 2dp.
        float[] outerR = new float[]{dp, dp, dp, dp, dp, dp, dp, dp};
        RoundRectShape progressRect = new RoundRectShape(outerR, null, null);
        //皮肤样式
        ShapeDrawable progressBarDrawable = new ShapeDrawable();
        progressBarDrawable.setShape(progressRect);

        progressBarDrawable.getPaint().setStyle(Paint.Style.FILL);
        progressBarDrawable.getPaint().setColor(Color.parseColor("#F9CE06"));

        // Clipping from the left makes the yellow fill grow rightward with the progress level,
        // drawn over the grey background layer.
        ClipDrawable progressBarClipDrawable = new ClipDrawable(progressBarDrawable,
                Gravity.LEFT, ClipDrawable.HORIZONTAL);


        RoundRectShape backRect = new RoundRectShape(outerR, null, null);
        //背景样式
        ShapeDrawable bgDrawable = new ShapeDrawable();
        bgDrawable.setShape(backRect);
        bgDrawable.getPaint().setStyle(Paint.Style.FILL);
        bgDrawable.getPaint().setColor(Color.parseColor("#E9E9E9"));

        //最后将他们一起添加到LayerDrawable中
        Drawable[] layers = new Drawable[2];
        layers[0] = bgDrawable;
        layers[1] = progressBarClipDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        //这里给drawable设置ID,必须是 android.R.id.background 和 android.R.id.progress,否则会报下面的异常:
        // Must define an ID for the top layer item,setDrawableByLayerId的时候也会抛出异常
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        mProgressBar.setProgressDrawable(layerDrawable);
        // The bar shows 30 out of the default maximum of 100 until setData replaces it.
        mProgressBar.setProgress(30);

        // Full width and 4dp tall; setData later adds a top margin to center it on the markers.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(4));
        addView(mProgressBar, layoutParams);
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
     * isFinished true means the step is finished: brown text and the check-in icon. The left margin is
     * the measured width * frequency / total. For example, width 1000, frequency 5 and total 25
     * give a 200px margin. Before the first measure pass the width is 0, so every marker gets
     * margin 0.
     */
    private void setTextView(boolean isFinished, int frequency, int coin, int total) {
        int textColor = isFinished ? Color.parseColor("#745225") : Color.parseColor("#999999");
        int bgIcon = isFinished ? R.drawable.icon_task_check_in : R.drawable.icon_task_check_out;
        int margin = getMeasuredWidth() * frequency / total;
        int timesColor = isFinished ? Color.parseColor("#333333") : Color.parseColor("#999999");
        TextView timeTvHeader = new TextView(mContext);
        timeTvHeader.setTextColor(textColor);
        timeTvHeader.setTextSize(11);
        // The generated ID lets the count label be placed BELOW this marker.
        timeTvHeader.setId(View.generateViewId());
        timeTvHeader.setGravity(Gravity.CENTER);
        timeTvHeader.setBackgroundResource(bgIcon);
        timeTvHeader.setText(String.valueOf(coin));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last step is pinned to the right edge instead of taking the computed margin, which
        // at frequency equal to total would start the marker at the far right.
        if (frequency == total) {
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.setMargins(margin, 0, 0, 0);
        }

        TextView timesTv = new TextView(mContext);
        timesTv.setTextColor(timesColor);
        timesTv.setTextSize(13);
        timesTv.setGravity(Gravity.CENTER);
        timesTv.setText(frequency + "次");
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.BELOW, timeTvHeader.getId());
        layoutParams1.setMargins(0, SizeUtils.dp2px(5), 0, 0);
        // After layout, the count label shifts so its center matches the marker's center: a marker
        // at left 200 and 60 wide, with a label 40 wide, gives x = 200 + 30 - 20 = 210.
        timeTvHeader.post(() -> {
            float x = timeTvHeader.getLeft() + timeTvHeader.getMeasuredWidth() / 2 -
                    timesTv.getMeasuredWidth() / 2;

            LayoutParams layoutParams2 = (LayoutParams) timesTv.getLayoutParams();
            layoutParams2.setMargins((int) x, SizeUtils.dp2px(5), 0, 0);

            timesTv.setLayoutParams(layoutParams2);
        });

        timesList.add(timesTv);
        coinTvList.add(timeTvHeader);
        addView(timeTvHeader, layoutParams);
        addView(timesTv, layoutParams1);
    }

    public void setData(List<BdSearchConfigBean.ReadConfigRspsBean> list, int current, int total) {
        coinTvList = new ArrayList<>();
        timesList = new ArrayList<>();
        // Progress uses a fixed scale of 25, as do the marker positions below: current 5 gives 5 *
        // 100 / 25 = 20.
        int progress = (current * 100) / 25;
        mProgressBar.setProgress(progress);
        // A null list still sets progress but adds no markers, so the centering step below is
        // skipped.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BdSearchConfigBean.ReadConfigRspsBean bean = list.get(i);
                setTextView(bean.finishStatus, bean.frequency, bean.gold, 25);
            }
        }


        if (coinTvList != null && coinTvList.size() > 0) {
            View view = coinTvList.get(0);
            // Heights are known only after a layout pass, hence the post; a 40px marker and a 4px
            // bar give a top margin of (40 - 4) / 2 = 18.
            view.post(() -> {
                int height = view.getMeasuredHeight();
                LayoutParams layoutParams = (LayoutParams) mProgressBar.getLayoutParams();
                int distance = (height - mProgressBar.getMeasuredHeight()) / 2;
                layoutParams.setMargins(0, distance, 0, 0);
                mProgressBar.setLayoutParams(layoutParams);

            });
        }


    }

    public void updataData(List<BdSearchConfigBean.ReadConfigRspsBean> list, int current, int total) {
        // Here progress uses the given total, so total must not be zero: current 3 of total 12
        // gives 25.
        int progress = (current * 100) / total;
        mProgressBar.setProgress(progress);

        // Markers are matched to list entries by index, so list must hold at least as many entries
        // as setData created, in the same order; if setData never ran, only the progress changes.
        if (coinTvList != null) {
            for (int i = 0; i < coinTvList.size(); i++) {
                boolean finishStatus = list.get(i).finishStatus;
                int textColor = finishStatus ? Color.parseColor("#745225") : Color.parseColor("#999999");
                int bgIcon = finishStatus ? R.drawable.icon_task_check_in : R.drawable.icon_task_check_out;
                int timesColor = finishStatus ? Color.parseColor("#333333") : Color.parseColor("#999999");
                TextView textView = coinTvList.get(i);

                textView.setTextColor(textColor);
                textView.setBackgroundResource(bgIcon);

                timesList.get(i).setTextColor(timesColor);

            }
        }


    }
}
