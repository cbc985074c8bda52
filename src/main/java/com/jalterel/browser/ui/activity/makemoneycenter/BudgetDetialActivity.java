/*
 * Shows the user's coin balance, coin total and an approximate cash value above a paged list of
 * budget entries. initData requests the first page and loadData requests each later one, both with
 * a page size of 20 and the inherited pageNo. With no current user, both log out instead of
 * requesting. setBudgetData appends each returned page, advances pageNo, records totalPage and
 * refreshes the header. The get-cash button opens CashExchangeActivity.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.view.account.BudgetListView;
import com.jalterel.browser.model.account.BudgetListEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.account.BudgetListPresenter;
import com.jalterel.browser.ui.activity.BaseLoadMoreActivity;
import com.jalterel.browser.ui.adapter.makemoneycenter.BudgetAdapter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.Logger;
import com.jalterel.browser.weight.RLinearLayoutManager;
import com.jalterel.browser.weight.loadrecycleview.LoadMoreUtils;
import com.jalterel.browser.weight.loadrecycleview.widget.LoadingFooter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BudgetDetialActivity extends BaseLoadMoreActivity implements BudgetListView {

    @BindView(R.id.tv_coin_balance)
    TextView tvCoinBalance;
    @BindView(R.id.tv_valuation_cash)
    TextView tvValuationCash;
    @BindView(R.id.tv_coin_total)
    TextView tvCoinTotal;


    BudgetAdapter adapter;
    BudgetListPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_budget_detial;
    }

    @Override
    public void loadData() {
        // No user means there is no token to send, so the session is ended instead of making a
        // request.
        if (UserSession.getCurrentUser() == null) {
            UserSession.logout();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", UserSession.getUserToken());
            params.put("pageSize", "20");
            // pageNo is only advanced in setBudgetData, so a request that never reaches it asks
            // for the same page again next time.
            params.put("pageNum", String.valueOf(pageNo));
            presenter.loadBudgetList(params);
        }

    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void initView() {
        adapter = new BudgetAdapter();

        // The layout manager and adapter are set before super.initView(), so any inherited setup
        // there already sees them.
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        super.initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Map<String, String> params = new HashMap<>();
        if (UserSession.getCurrentUser() == null) {
            UserSession.logout();
        } else {
            params.put("token", UserSession.getUserToken());
            params.put("pageSize", "20");
            params.put("pageNum", String.valueOf(pageNo));
            presenter.loadBudgetList(params);
        }
    }

    @Override
    public String setTitle() {
        return "收支明细";
    }

    @Override
    public void initPresenter() {
        presenter = new BudgetListPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btn_get_cash)
    void getCash() {
        startActivity(new Intent(this, CashExchangeActivity.class));
    }

    @Override
    public void setBudgetData(BudgetListEntity data) {
        // Advanced before appending, so the next loadData asks for the following page.
        pageNo += 1;
        adapter.appendItems(data.budgetlist);
        totalPage = data.pages;
        Logger.info(BudgetDetialActivity.class.getName(), "======================success=");
        tvCoinBalance.setText(String.valueOf(data.coinbalance));
        tvCoinTotal.setText(String.valueOf(data.cointotal));
        if (data.coinbalance == 0) {
            tvValuationCash.setVisibility(View.GONE);
        } else {
            tvValuationCash.setVisibility(View.VISIBLE);
            // Coins convert at 10000 to one unit and show two decimals: 12345 coins gives 1.2345,
            // printed as 1.23. Locale.US keeps a point as the decimal separator, and a zero
            // balance hides this line instead.
            tvValuationCash.setText(String.format(Locale.US, "约%.2f元", data.coinbalance / 10000f));
        }
        // Returns the footer to its normal state after each loaded page.
        LoadMoreUtils.setFooterState(mRecyclerView, LoadingFooter.State.Normal);
    }

}
