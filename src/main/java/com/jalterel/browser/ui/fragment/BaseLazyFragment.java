/*
 * Base for pager pages that delay setup until the page both has a view and is shown. onCreateView
 * holds the inflated root only through a WeakReference. While that view is still reachable,
 * onCreateView hands the same view back after removing it from its old parent. onCreateView and
 * setUserVisibleHint each raise their own flag and call loadDataIfReady, which runs the setup
 * sequence only when both flags are up and then lowers them. Presenter detaching and the
 * forwarding to a BaseActivity host work as in BaseFragment.
 */
package com.jalterel.browser.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

import java.lang.ref.WeakReference;

public abstract class BaseLazyFragment extends Fragment implements BaseView{

    /**
     * Raised only by a true visible hint and lowered only by loadDataIfReady; a false hint leaves
     * it unchanged.
     */
    public boolean isVisibleToUser = false;
    public boolean isViewCreated = false;
    /**
     * Weak, so the page keeps its view only while something else still holds it; once that view is
     * collected, a fresh one is inflated.
     */
    protected WeakReference<View> rootView;
    protected Context context;
    protected Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing or collected reference means a fresh inflate and bind; otherwise the old view
        // is reused without binding again.
        if (rootView == null || rootView.get() == null) {
            View v = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, v);
            rootView = new WeakReference<> (v);

            isViewCreated = true;
            loadDataIfReady();
        }else{
            // A view cannot have two parents, so the reused one is taken out of its old container
            // before it is returned.
            ViewGroup parent = (ViewGroup) rootView.get().getParent();
            if (parent != null) {
                parent.removeView(rootView.get());
            }
            // onDestroyView detached the presenter, so the reused view is set up again like a new
            // one.
            isViewCreated = true;
            loadDataIfReady();
        }

        return rootView.get();
    }

    // sets the page up once its view exists and it has become visible
    public void loadDataIfReady() {
        // Both flags are reset after setup, so it runs once per pairing. A new or reused view and a
        // new visible hint are needed to run it again. Here initData runs before initView.
        if (isViewCreated && isVisibleToUser) {

            // Example: the view is created while the page is off screen, so only isViewCreated is
            // true and nothing runs. When the pager later shows the page, setUserVisibleHint
            // raises the other flag and this setup runs.
            initData();
            initView();
            if (getPresenter() != null) {
                getPresenter().attachView(BaseLazyFragment.this);
            }
            initListener();
            isViewCreated = false;
            isVisibleToUser = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The super call stores the hint first, so getUserVisibleHint below reports the value just
        // passed in.
        super.setUserVisibleHint(isVisibleToUser);

        // A hint can arrive before onCreateView; the raised flag then waits until the view exists.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            loadDataIfReady();
        }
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

    @Override
    public void updateAccount(AccountEntity user) {

    }

    public void onReady() {
    }

    protected boolean isActivityAttached() {
        return getActivity() != null;
    }

    public void checkActivityAttached() {
        // Throws ActivityNotAttachedException when no activity is attached.
        if (getActivity() == null) {
            throw new ActivityNotAttachedException();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached even if the view object survives for reuse.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }

    public abstract int getLayoutId();
    protected abstract void initArgs(Bundle savedInstanceState);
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
