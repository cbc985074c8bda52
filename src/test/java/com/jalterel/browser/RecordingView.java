/*
 * Implements four view interfaces, so one object can be attached to any presenter these tests use.
 * Each callback that matters overwrites a public field, which a test polls until it is non-null;
 * callbacks the tests ignore do nothing.
 */
package com.jalterel.browser;

import android.content.Context;

import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.commodity.CommodityCardEntity;
import com.jalterel.browser.model.init.InitEntity;
import com.jalterel.browser.model.invite.FriendListEntity;
import com.jalterel.browser.model.news.NewsDetialEntity;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.view.invite.FriendListView;
import com.jalterel.browser.view.money.CashExchangeView;
import com.jalterel.browser.view.news.NewsView;

import java.util.List;

/** A view for presenters under test: keeps the last thing each callback delivered. */
public class RecordingView implements com.jalterel.browser.view.init.InitView, NewsView, CashExchangeView, FriendListView {
    public RewardEntity reward;
    public AccountEntity account;
    /**
     * Holds only the latest toast; an earlier one is lost.
     */
    public String toast;
    public Integer errorCode;
    /**
     * Written by both takeCash and onWithdraw, so a test cannot tell which one ran.
     */
    public Integer cash;

    @Override public void setData(InitEntity entity) { }
    @Override public void rewardSuccess(RewardEntity entity) { reward = entity; }
    @Override public void updateAccount(AccountEntity entity) { account = entity; }
    @Override public void takeCash(int isCash) { cash = isCash; }
    @Override public void onWithdraw(int isCash) { cash = isCash; }
    @Override public void showToast(String msg) { toast = msg; }
    /**
     * Keeps only the code and drops the message.
     */
    @Override public void showErr(int code, String msg) { errorCode = code; }
    @Override public void getNewsList(boolean isRefresh, List<NewsEntity> data) { }
    @Override public void newsDetial(NewsDetialEntity entity) { }
    @Override public void goodsList(List<CommodityCardEntity> list) { }
    @Override public void setFriends(FriendListEntity friends) { }
    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    /**
     * Presenters that need a Context get the one that UserSession holds.
     */
    @Override public Context getContext() { return UserSession.context; }
}
