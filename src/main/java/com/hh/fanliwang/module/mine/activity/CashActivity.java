/*
 * Shows the user's withdrawal screen: three amount labels filled from account info that
 * CashPresenter fetches, and a two-page pager holding CashFragment and IncomenPayDetailFragment
 * under a sliding tab bar. getIntent reads the starting tab, and init then builds the pager and
 * selects that tab. requestData asks the presenter for account info, and the result arrives in
 * getAccountInfo, which also hides the network-error layout. showNetworkErrorView reveals that
 * layout, and its refresh button reloads the info and both pages.
 */
package com.hh.fanliwang.module.mine.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.adapter.viewpager.TabPagerAdapter;
import com.hh.fanliwang.module.mine.contract.CashContract;
import com.hh.fanliwang.module.mine.fragment.CashFragment;
import com.hh.fanliwang.module.mine.fragment.IncomenPayDetailFragment;
import com.hh.fanliwang.module.mine.presenter.CashPresenter;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.utils.PriceUtils;
import com.hh.fanliwang.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class CashActivity extends BaseMvpActivity<CashPresenter> implements CashContract.View {

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.tv_extract)
    TextView mTvExtract;
    @BindView(R.id.tv_extracting)
    TextView mTvExtracting;
    @BindView(R.id.tv_extracted)
    TextView mTvExtracted;
    @BindView(2131297231)
    SlidingTabLayout mTabLayout;
    @BindView(2131297018)
    ViewPager mViewPager;
    @BindView(R.id.ll_network_error)
    LinearLayout mNetworkErrorLayout;
    private CashFragment mCashFragment;
    private IncomenPayDetailFragment mIncomenPayDetailFragment;

    private String[] titles;
    /**
     * Index of the tab to open, read from the "pos" extra, or 0 (the first page) when the extra is
     * absent.
     */
    private int pos;

    @Override
    protected CashPresenter createPresenter() {
        return new CashPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        pos = intent.getIntExtra("pos", 0);
    }

    @Override
    protected void init() {
        mTitleView.setListener(view -> finish());
        // The tab bar, the pager adapter and the title view all use these titles, so their order
        // must match the order of the fragment list below.
        titles = new String[]{"提现", "收支明细"};
        mCashFragment = new CashFragment();
        mIncomenPayDetailFragment = new IncomenPayDetailFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(mCashFragment);
        list.add(mIncomenPayDetailFragment);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs hides the soft keyboard so input opened on one page does not stay
                // over the other page, and the header follows the selected tab's title.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mTabLayout.getWindowToken(), 0);
                mTitleView.setTitle(titles[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), list, titles);
        mViewPager.setAdapter(adapter);
        // The pager gets its adapter before the tab bar attaches to it, and setCurrentTab runs
        // last so the chosen page already exists when it is selected.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(pos);
    }

    @Override
    public void requestData() {
        // Runs the base class's request step first, then asks the presenter for account info.
        super.requestData();
        mPresenter.getAccountInfo();
    }

    @Override
    public void showNetworkErrorView() {
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_cashing_tip, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                mPresenter.getAccountInfo();
                // If mCashFragment.refresh throws, the second fragment's refresh is skipped, and
                // the exception is otherwise ignored.
                try {
                    mCashFragment.refresh();
                    mIncomenPayDetailFragment.refresh();
                } catch (Exception e) {

                }
                break;
            case R.id.tv_cashing_tip:
                // A toast explains that the in-progress amount is money still under review.
                ToastUtils.showShort("提现中为正在审核的金额");
                break;
        }
    }

    @Override
    public void showError(String errorMsg, boolean isShowView) {

    }

    @Override
    public void getAccountInfo(AccountInfoBean info) {
        // Data arrived, so the error layout is hidden before the usable, total cashed and locked
        // amounts are formatted with PriceUtils.formatPrice2.
        mNetworkErrorLayout.setVisibility(View.GONE);
        mTvExtract.setText(PriceUtils.formatPrice2(info.getUsableAmount()));
        mTvExtracted.setText(PriceUtils.formatPrice2(info.getGrandCaseAmount()));
        mTvExtracting.setText(PriceUtils.formatPrice2(info.getLockAmount()));
        // Stores the usable amount in UserSession for code that reads it from there.
        UserSession.setGetUsableAmount(info.getUsableAmount());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }
}
