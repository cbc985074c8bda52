/*
 * Lists the current user's invited friends page by page. initData creates the InvitePresenter,
 * initView sets up the adapter and the list, and initListener requests page currentPage. Each
 * non-empty reply in setFriends appends rows, advances currentPage and records totalPages, after
 * which loadNextPage requests the following page.
 */
package com.jalterel.browser.ui.fragment.invite;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.model.invite.FriendListEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.presenter.invite.InvitePresenter;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.adapter.invite.FriendListAdapter;
import com.jalterel.browser.ui.fragment.LoadMoreBaseFragment;
import com.jalterel.browser.view.invite.FriendListView;
import com.jalterel.browser.weight.RLinearLayoutManager;
import com.jalterel.browser.weight.loadrecycleview.LoadMoreUtils;
import com.jalterel.browser.weight.loadrecycleview.widget.LoadingFooter;

public class FriendFragment extends LoadMoreBaseFragment implements FriendListView {

    InvitePresenter presenter;
    FriendListAdapter adapter;
    UserEntity user;

    /**
     * Declared and bound here, this field hides the mRecyclerView inherited through
     * LoadMoreBaseFragment, so code in this class uses its own.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return adapter;
    }

    @Override
    public void initView() {
        adapter = new FriendListAdapter();
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(activity));
        super.initView();
    }

    @Override
    public void loadNextPage() {
        presenter.loadFriends(currentPage);
    }

    @Override
    public void initListener() {
        user = UserSession.getCurrentUser();
        presenter.loadFriends(currentPage);
    }

    @Override
    public void initData() {
        presenter = new InvitePresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }


    @Override
    public void setFriends(FriendListEntity friendListEntity) {
        // A null or empty list changes nothing: the page count, the total and the footer stay as
        // they were.
        if (friendListEntity.list != null && friendListEntity.list.size() != 0) {
            currentPage++;
            // totalPages is taken from the latest reply each time.
            totalPages= friendListEntity.pages;
            adapter.addFriends(friendListEntity.list);
            LoadMoreUtils.setFooterState(mRecyclerView, LoadingFooter.State.Normal);
        }
    }

    @Override
    public void onWithdraw(int resultCode) {

    }


}
