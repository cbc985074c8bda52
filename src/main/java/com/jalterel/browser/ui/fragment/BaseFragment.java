/*
 * Base for fragments that follow a fixed setup order once their view is inflated. The order is
 * ButterKnife binding, initView, initArgs, initData, attaching the presenter, and finally
 * initListener. A presenter returned by the subclass is detached again in onDestroyView. The
 * loading, toast and error calls of BaseView go to the host, which must be a BaseActivity, after a
 * check that an activity is still attached.
 */
package com.jalterel.browser.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalterel.browser.view.BaseView;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.ui.activity.BaseActivity;

public abstract class BaseFragment extends Fragment implements BaseView {

    protected Context context;
    protected Activity activity;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container,false);
        ButterKnife.bind(this, rootView);
        // context is reset to the hosting activity here, replacing the value that
        // onAttach(Context) stored.
        context = getActivity();
        initView();
        initArgs(savedInstanceState);
        initData();
        // getPresenter is asked again on each use and in onDestroyView, so attach and detach reach
        // the same presenter only if it returns the same object each time.
        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
        initListener();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        checkActivityAttached();
        ((BaseActivity)context).showLoading();
    }

    @Override
    public void hideLoading() {
        checkActivityAttached();
        ((BaseActivity)context).hideLoading();
    }

    @Override
    public void showToast(String message) {
        // A null or empty message is dropped without the attachment check.
        if (!TextUtils.isEmpty(message)) {
            checkActivityAttached();
            ((BaseActivity)context).showToast(message);
        }
    }

    @Override
    public void showErr(int code, String msg) {
        checkActivityAttached();
        ((BaseActivity)context).showErr(code,msg);
    }

    /**
     * Does nothing by default, for fragments that do not show account data.
     */
    @Override
    public void updateAccount(AccountEntity user) {

    }

    public void onReady() {
    }

    protected boolean isActivityAttached() {
        return getActivity() != null;
    }

    /**
     * Throws ActivityNotAttachedException when no activity is attached; isActivityAttached lets
     * callers test this without an exception.
     */
    public void checkActivityAttached() {
        if (getActivity() == null) {
            throw new ActivityNotAttachedException();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }

    protected abstract void initArgs(Bundle savedInstanceState);
    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initListener();
    public abstract void initData();
    public abstract BasePresenter getPresenter();

    public static class ActivityNotAttachedException extends RuntimeException {
        public ActivityNotAttachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }
    }
}
