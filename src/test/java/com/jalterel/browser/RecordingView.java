package com.jalterel.browser;

import android.content.Context;

import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.init.InitEntity;
import com.jalterel.browser.model.news.NewsDetialEntity;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.view.news.NewsView;
import com.jalterel.browser.view.user.LoginView;

import java.util.List;

/** A view for presenters under test: keeps the last thing each callback delivered. */
public class RecordingView implements com.jalterel.browser.view.init.BaseView, NewsView, LoginView {
    public RewardEntity reward;
    public AccountEntity account;
    public UserEntity user;
    public String toast;
    public Integer errorCode;

    @Override public void setDate(InitEntity entity) { }
    @Override public void rewardSuccess(RewardEntity entity) { reward = entity; }
    @Override public void updateAccount(AccountEntity entity) { account = entity; }
    @Override public void loginSuccess(UserEntity entity) { user = entity; }
    @Override public void showToast(String msg) { toast = msg; }
    @Override public void showErr(int code, String msg) { errorCode = code; }
    @Override public void getNewsList(boolean isRefresh, List<NewsEntity> data) { }
    @Override public void newsDetial(NewsDetialEntity entity) { }
    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    @Override public Context getContext() { return UserSession.context; }
}
