/*
 * Shows the user's cash withdrawal records as a paged list built on BaseLoadMoreActivity. initData
 * asks for the first page only when a user is logged in, and loadData asks for the page in pageNo
 * each time more is needed. Each reply in cashRecordList appends its records, moves pageNo on and
 * stores the total page count, or shows the empty view when the first page has no records.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.model.account.CashRecordListEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.money.CashRecordPresenter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.BaseLoadMoreActivity;
import com.jalterel.browser.ui.adapter.makemoneycenter.CashExchangeRecordAdapter;
import com.jalterel.browser.view.money.CashExchangeRecordView;
import com.jalterel.browser.weight.RLinearLayoutManager;
import com.jalterel.browser.weight.loadrecycleview.LoadMoreUtils;
import com.jalterel.browser.weight.loadrecycleview.widget.LoadingFooter;

/**
 * 提现记录
 */

public class CashExchangeRecordActivity extends BaseLoadMoreActivity implements CashExchangeRecordView {


    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView multipleStatusView;


    CashExchangeRecordAdapter recordAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    CashRecordPresenter presenter;


    UserEntity user;

    @Override
    public int getContentView() {
        return R.layout.activity_cash_exchange_record;
    }



    @Override
    public void loadData() {
             presenter.loadCashRecords(pageNo);
    }

    @Override
    public String setTitle() {
        return "提现记录";
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return recordAdapter;
    }


    @Override
    public void initView() {
        multipleStatusView.showContent();//加载中
        // Created before super.initView() runs, so any call the base setup makes to getAdapter()
        // gets this adapter rather than null.
        recordAdapter = new CashExchangeRecordAdapter();
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(this));
        super.initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        user = UserSession.getCurrentUser();
        // Without a logged-in user nothing is requested and the content view stays as shown.
        if (user != null) {
            presenter.loadCashRecords(pageNo);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new CashRecordPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }


    @Override
    public void cashRecordList(CashRecordListEntity entity) {
        // Only an empty first page shows the empty view; an empty later page still advances
        // pageNo. For example, a first reply with records and pages = 3 moves pageNo from 1 to 2
        // and sets totalPage to 3.
        if (pageNo == 1 && (entity.list == null || entity.list.size() == 0)) {
            multipleStatusView.showEmpty();
        } else {
            pageNo++;
            totalPage = entity.pages;
            recordAdapter.addRecords(entity.list);
        }
        // The footer is reset to Normal in both branches, so it never stays in its loading state
        // after a reply.
        LoadMoreUtils.setFooterState(mRecyclerView, LoadingFooter.State.Normal);
    }

}
