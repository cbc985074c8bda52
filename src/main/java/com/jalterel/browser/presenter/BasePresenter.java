/*
 * Base for presenters that hold one attached view and run network Observables for it. attachView
 * and detachView bracket the view's lifetime. subscribe moves work to the IO scheduler, delivers
 * results on the Android main thread and collects each subscription so that detachView can dispose
 * of them together. Subclasses guard every view call with isViewAttached.
 */
package com.jalterel.browser.presenter;

import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.view.BaseView;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.JsonUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class BasePresenter<V extends BaseView> {
    protected ApiFactory apiService;
    private V view;
    /**
     * Created on the first subscribe call and never replaced; once it is disposed, RxJava's
     * CompositeDisposable also disposes anything added to it later.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;


    public BasePresenter() {
        apiService = ApiFactory.getInstance();
    }


    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        dispose();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }


    public void subscribe(Observable<?> observable, ErrorHandlingSubscriber subscriber) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        // subscribeWith hands back the subscriber itself, and that is what gets added so it can be
        // disposed later.
        compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    public void dispose() {
        if (null != compositeDisposable) {
            compositeDisposable.dispose();//取消所有正在执行的订阅
        }

    }


    /**
     * 刷新账户
     */
    public void refreshAccount() {
        // Does nothing without an attached view or a logged-in user. Otherwise it posts the token
        // as JSON. Code 200 stamps the account with the user's id, stores it and shows it; 300
        // shows the message and logs out; any other code only shows the message. Errors and
        // completion are ignored.
        if (isViewAttached()) {
            UserEntity user = UserSession.getCurrentUser();
            if (user == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("token", UserSession.getUserToken());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
            Observable<BaseEntity<AccountEntity>> observable = apiService.api.getAccount(body);
            subscribe(observable, new ErrorHandlingSubscriber<BaseEntity<AccountEntity>>() {
                @Override
                public void handleError(ExceptionHandle.ResponeThrowable throwable) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(BaseEntity<AccountEntity> baseEntity) {
                    if (baseEntity.code == 200) {
                        AccountEntity account = baseEntity.data;
                        account.setId(user.get_id());
                        DatabaseManager.getInstance(UserSession.context).saveAccount(account);
                        getView().updateAccount(account);
                    } else if (baseEntity.code == 300) {
                        getView().showToast(baseEntity.msg);
                        UserSession.logout();
                    } else {
                        getView().showToast(baseEntity.msg);
                    }
                }
            });


        }

    }
}
