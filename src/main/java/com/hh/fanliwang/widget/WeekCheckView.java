/*
 * Shows a seven-day sign-in strip. init collects the layout's seven date labels, seven reward
 * labels and six connector lines into lists in index order. notify takes a sign schedule, checks
 * that it has exactly seven entries, then colors each line, date and reward by whether that day is
 * signed and whether it pays coins or a box. It also shows a tip bubble from the second day's
 * special info and sets click handlers that pass the day's entry and the signed-today flag to the
 * registered listener.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.money.DailyCheckInfo;
import com.hh.fanliwang.network.entity.money.MoneyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 周签到视图
 */
public class WeekCheckView extends FrameLayout {

    private static final String TAG = "WeekCheckView";
    private Context mContext;
    /**
     * Indexes 0..6 match the seven days; notify relies on list order matching calendar order.
     */
    private List<TextView> mDateViews;
    private List<TextView> mGoldViews;
    /**
     * Holds six entries, one fewer than the days; notify colors line i from day i, so the seventh
     * day has no line.
     */
    private List<View> mLines;
    private FrameLayout mTipsLayout;
    private TextView mTipsTv;
    private OnItemClickListener onItemClickListener;


    public WeekCheckView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public WeekCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public WeekCheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        //初始化view
        inflate(mContext, R.layout.view_check_daily, this);
        // The lookups below need ids fl_tips, tv_tips, line_1..line_6, tv_tate_1..tv_tate_7 and
        // tv_gold_1..tv_gold_7 in view_check_daily; a missing id leaves a null entry that notify
        // would dereference.
        mTipsLayout = findViewById(R.id.fl_tips);
        mTipsTv = findViewById(R.id.tv_tips);

        //初始化view 线
        mLines = new ArrayList<>();
        View line1 = findViewById(R.id.line_1);
        View line2 = findViewById(R.id.line_2);
        View line3 = findViewById(R.id.line_3);
        View line4 = findViewById(R.id.line_4);
        View line5 = findViewById(R.id.line_5);
        View line6 = findViewById(R.id.line_6);

        mLines.add(line1);
        mLines.add(line2);
        mLines.add(line3);
        mLines.add(line4);
        mLines.add(line5);
        mLines.add(line6);

        // 初始化view 日期
        TextView date1 = findViewById(R.id.tv_tate_1);
        TextView date2 = findViewById(R.id.tv_tate_2);
        TextView date3 = findViewById(R.id.tv_tate_3);
        TextView date4 = findViewById(R.id.tv_tate_4);
        TextView date5 = findViewById(R.id.tv_tate_5);
        TextView date6 = findViewById(R.id.tv_tate_6);
        TextView date7 = findViewById(R.id.tv_tate_7);
        mDateViews = new ArrayList<>();
        mDateViews.add(date1);
        mDateViews.add(date2);
        mDateViews.add(date3);
        mDateViews.add(date4);
        mDateViews.add(date5);
        mDateViews.add(date6);
        mDateViews.add(date7);

        // 初始化view 金币/ 状态
        TextView gold1 = findViewById(R.id.tv_gold_1);
        TextView gold2 = findViewById(R.id.tv_gold_2);
        TextView gold3 = findViewById(R.id.tv_gold_3);
        TextView gold4 = findViewById(R.id.tv_gold_4);
        TextView gold5 = findViewById(R.id.tv_gold_5);
        TextView gold6 = findViewById(R.id.tv_gold_6);
        TextView gold7 = findViewById(R.id.tv_gold_7);
        mGoldViews = new ArrayList<>();
        mGoldViews.add(gold1);
        mGoldViews.add(gold2);
        mGoldViews.add(gold3);
        mGoldViews.add(gold4);
        mGoldViews.add(gold5);
        mGoldViews.add(gold6);
        mGoldViews.add(gold7);

    }

    /**
     * Returns early and leaves the views as they were when the data is null or empty, or when its
     * size is not seven; an early return also leaves the earlier click listeners in place.
     */
    public void notify(MoneyInfo.SignSchedule signSchedule) {

        if (signSchedule == null || signSchedule.signCalendar == null || signSchedule.signCalendar.size() == 0) {
            LogUtils.dTag(TAG, "data 为空");
            return;
        }

        List<DailyCheckInfo> checkInfos = signSchedule.signCalendar;

        // Both view lists hold seven entries, so only a seven-day calendar is drawn; for example,
        // a six-entry list is logged and ignored.
        if (checkInfos.size() != mDateViews.size() || checkInfos.size() != mGoldViews.size()) {
            LogUtils.dTag(TAG, "data 与 view数量不一致");
            return;
        }

        for (int position = 0; position < checkInfos.size(); position++) {
            DailyCheckInfo checkInfo = checkInfos.get(position);

            //设置线
            if (position < 6) {
                // position < 6 keeps the index inside mLines; the line color is chosen by the
                // day's hasSign flag.
                mLines.get(position).setBackgroundColor(ColorUtils.getColor(checkInfo.hasSign ? R.color.task_line_undone : R.color.task_line_done));
            }

            //设置日期
            TextView textView = mDateViews.get(position);
            textView.setText(checkInfo.date);
            textView.setTextColor(ColorUtils.getColor(checkInfo.hasSign ? R.color.gray_999 : R.color.gray_333));

            //设置金币/礼物
            TextView goldView = mGoldViews.get(position);
            goldView.setTextColor(ColorUtils.getColor(checkInfo.hasSign ? R.color.gray_999 : R.color.brown_745));
            // An entry of type "coin" shows its coin amount on a check-in background. Any other
            // type is drawn as a box with no text: open if signed with special info, closed-out if
            // signed without it, and unopened if not signed. type must be non-null, since equals
            // is called on it.
            if (checkInfo.type.equals("coin")) {
                goldView.setText(checkInfo.changeCoin + "");
                goldView.setBackgroundResource(checkInfo.hasSign ? R.drawable.icon_task_check_out : R.drawable.icon_task_check_in);

            } else {
                goldView.setText("");
                if (checkInfo.hasSign) {
                    if (checkInfo.specialInfo == null) {
                        goldView.setBackgroundResource(R.drawable.icon_task_check_box_out);
                    } else {
                        goldView.setBackgroundResource(R.drawable.icon_task_check_box_open);
                    }
                } else {
                    goldView.setBackgroundResource(R.drawable.icon_task_check_box_in);
                }

            }
        }

        //提示
        DailyCheckInfo.Info info = checkInfos.get(1).specialInfo;
        // The tip bubble and the clickability set below both come from index 1, the second day;
        // the seven-entry check above guarantees that index exists.
        TextView goldView = mGoldViews.get(1);
        if (info == null) {
            mTipsLayout.setVisibility(INVISIBLE);
        } else {
            mTipsLayout.setVisibility(VISIBLE);
            // info.tips is parsed as HTML, so markup in it styles the tip text.
            mTipsTv.setText(Html.fromHtml(info.tips));
        }

        //点击事件
        for (int position = 0; position < mGoldViews.size(); position++) {
            // Each listener captures its own entry and this schedule, so a later notify replaces
            // them with fresh ones; the listener field itself is read at click time.
            DailyCheckInfo checkInfo = checkInfos.get(position);
            mGoldViews.get(position).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(checkInfo, signSchedule.hasSignToday);
                    }
                }
            });
        }
        // Runs after the loop because setOnClickListener makes a view clickable; this turns the
        // second day's reward back off when it has no special info.
        goldView.setClickable(info != null);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * hasSginToday carries signSchedule.hasSignToday from the same notify call that set up the
         * click.
         */
        void onItemClick(DailyCheckInfo dailyCheckInfo, boolean hasSginToday);
    }
}
