/*
 * Shows a paged list of credit card orders for one tab chosen by the "type" argument, loading on
 * first display through onLazyLoad. onLazyLoad reads the arguments, sets up the marquee notice,
 * list and empty view, maps the type to a status code and asks the presenter for the first page;
 * the presenter answers through showOrderData, isDelete and showError. pageNo and isRefresh are
 * shared between the request methods and these callbacks: each delivered page advances pageNo, and
 * once a load-more is requested isRefresh stays false. Deleting goes through a confirm dialog, the
 * presenter, then isDelete, which also posts an event.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.module.adapter.CreditCardAdapter;
import com.hh.fanliwang.module.mine.activity.WebCaduofenActivity;
import com.hh.fanliwang.module.mine.contract.CreditCardContract;
import com.hh.fanliwang.module.mine.presenter.CreditCardPresenter;
import com.hh.fanliwang.network.entity.mine.CreditCardOrderInfo;
import com.hh.fanliwang.utils.Utils;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreditCardFragment extends BaseLazyFragment<CreditCardPresenter> implements CreditCardContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.list_credit_card)
    RecyclerView mRvCreditCard;
    @BindView(R.id.tv_marquee)
    TextView mTvMarquee;
    @BindView(R.id.ll_schedule)
    LinearLayout mLayoutSchedule;
    @BindView(R.id.tv_go_schedule)
    TextView mTvSchedule;
    @BindView(R.id.space)
    View mSpace;
    /**
     * Page number sent with each request; starts at 0 and is advanced by showOrderData after each
     * delivered page, empty or not.
     */
    private int pageNo ;
    private boolean isRefresh = true;
    private CreditCardAdapter mAdapter;
    /**
     * Status code derived from the type argument once in onLazyLoad and reused for every later
     * page request.
     */
    private int status;

    public static CreditCardFragment newInstance(Bundle bundle) {
        CreditCardFragment fragment = new CreditCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credit_card;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onLazyLoad() {
        // Requires arguments with a non-null "type" string, since type.equals is called on it
        // below.
        Bundle arguments = getArguments();
        String type = arguments.getString("type");
        String notice = arguments.getString("notice");
        mTvMarquee.setText(notice);
        // Focus lets the TextView run its marquee scrolling of the notice.
        mTvMarquee.requestFocus();
        if (type.equals("uncheck")) {
            // Only the uncheck tab shows the schedule link, drawn underlined.
            mTvSchedule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mLayoutSchedule.setVisibility(View.VISIBLE);
        } else {
            mLayoutSchedule.setVisibility(View.GONE);
        }
        mRvCreditCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCreditCard.setNestedScrollingEnabled(false);
        mAdapter=new CreditCardAdapter(type,null);
        mRvCreditCard.setAdapter(mAdapter);
        // Maps tab type to status: "uncheck" gives 200, "finished" gives 201, and any other type
        // gives 202, so for example "failed" sends status "202" with page "0".
        status = type.equals("uncheck")?200:type.equals("finished")?201:202;
        mPresenter.getBankOrderList(getActivity(),status+"",pageNo + "");
        mAdapter.setOnLoadMoreListener(this);
        View creditCardView = getLayoutInflater().inflate(R.layout.empty_credit_card,
                (ViewGroup) mRvCreditCard.getParent(), false);
        mAdapter.setEmptyView(creditCardView);
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Fetched before the switch so the delete lambda can capture this order's businessId
            // and businessType.
            CreditCardOrderInfo info = (CreditCardOrderInfo) baseQuickAdapter.getItem(position);
            switch (view.getId()){

                case R.id.go_card:
                    Bundle cardBundle = new Bundle();
                    cardBundle.putInt("type",0);
                    startActivity(WebCaduofenActivity.class, cardBundle);
                    break;
                case R.id.go_delete:

                    SelectDialog.show(
                            getContext(),
                            "",
                            "是否删除该订单？",
                            "确定",
                            (dialog, which) -> {
                                // The delete request is sent only when Utils.isFastClick returns
                                // true; position is passed along so isDelete can remove the same
                                // row.
                                if(Utils.isFastClick())
                                    mPresenter.deleteOrderById(getActivity(),info.businessId,info.businessType,position);
                            },

                            "取消",
                            (dialog, which) -> {
                                dialog.dismiss();

                            }
                    );
                    break;

            }

        });
    }

    /**
     *
     * @return 当前Fragment是否使用EventBus
     */
    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected CreditCardPresenter createPresenter() {
        return new CreditCardPresenter();
    }

    @Override
    public void showNetworkErrorView() {

    }


    @Override
    public void showOrderData(List<CreditCardOrderInfo> data) {

        // pageNo advances on every delivery, including an empty one.
        pageNo++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // On a refresh the spacer shows only when there are rows, and the data, even null,
            // replaces the adapter's list.
            mSpace.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A page of fewer than 10 rows is taken as the last one: 7 rows ends paging, while exactly
        // 10 leaves it open for another request; isRefresh is passed as the flag that hides the
        // end footer.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
        // Lets the adapter re-check load-more against whether the current rows fill the list.
        mAdapter.checkFullPage(mRvCreditCard);
    }

    @Override
    public void isDelete(Boolean isDelete, int position) {
        // The wait dialog is closed in both outcomes.
        WaitDialog.dismiss();
        if (isDelete) {
            // position must still match the clicked row; after removal the spacer hides once the
            // list is empty and a MINE_REFRESH_CREDIT_CARD event is posted on the default
            // EventBus.
            mAdapter.remove(position);
            mSpace.setVisibility(mAdapter.getData().size()==0?View.GONE:View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MINE_REFRESH_CREDIT_CARD));
        }

    }
    @Override
    public void showError(String msg, boolean isNetworkError) {
        // Errors close the wait dialog and mark a failed load-more page. No message is shown.
        WaitDialog.dismiss();
        if (!this.isRefresh) {
            mAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.tv_go_schedule})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_go_schedule:
                Bundle bundle = new Bundle();
                // Opens the same web activity as the go_card row button, but with type 1 instead
                // of 0.
                bundle.putInt("type",1);
                startActivity(WebCaduofenActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // From here on every delivered page is appended rather than replacing the list; the
        // request reuses pageNo, already advanced by the last delivery.
        isRefresh = false;
        mPresenter.getBankOrderList(getActivity(),status+"",pageNo + "");
    }
}
