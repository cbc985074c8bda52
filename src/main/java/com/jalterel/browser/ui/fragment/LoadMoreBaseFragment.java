/*
 * Adds paged loading to a BaseFragment list. initView wraps the subclass's content adapter in a
 * HeaderFooterAdapter and listens to the list's scrolling. When the list reaches its end, the
 * listener asks for the next page through loadNextPage unless the footer already shows Loading,
 * and it shows TheEnd once currentPage passes totalPages. currentPage and totalPages are public
 * and change only outside this class. While totalPages stays at Integer.MAX_VALUE, the end state
 * is never reached.
 */
package com.jalterel.browser.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.weight.loadrecycleview.EndlessRecyclerOnScrollListener;
import com.jalterel.browser.weight.loadrecycleview.HeaderFooterAdapter;
import com.jalterel.browser.weight.loadrecycleview.LoadMoreUtils;
import com.jalterel.browser.weight.loadrecycleview.widget.LoadingFooter;

public abstract class LoadMoreBaseFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public int currentPage = 1;
    public int totalPages = Integer.MAX_VALUE;

    private HeaderFooterAdapter loadMoreAdapter;

    @Override
    public void initView() {
        // Runs during BaseFragment setup after view binding, so mRecyclerView is already set;
        // getContentAdapter must return its adapter by then.
        loadMoreAdapter = new HeaderFooterAdapter(getContentAdapter());
        mRecyclerView.setAdapter(loadMoreAdapter);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    public abstract void loadNextPage();
    public abstract RecyclerView.Adapter getContentAdapter();

    public View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The retry sets the footer to Loading before asking again, so the scroll listener
            // does not send a duplicate request meanwhile.
            LoadMoreUtils.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.Loading, null);
            loadNextPage();
        }
    };

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View currentView) {
            super.onLoadNextPage(currentView);

            LoadingFooter.State state = LoadMoreUtils.getFooterViewState(mRecyclerView);
            // A request that is already in flight is not repeated.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Alex", "the state is Loading, just wait..");
                return;
            }

            if (currentPage <= totalPages) {
                // loading more
                LoadMoreUtils.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.Loading, null);
                loadNextPage();
            } else {
                //the end
                LoadMoreUtils.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

}
