/*
 * Base for list screens that fetch pages into a RecyclerView. The subclass adapter is wrapped in a
 * header/footer adapter, and a scroll listener asks loadData for another page when the end of the
 * list is reached. The footer's Loading state guards against overlapping requests, and TheEnd is
 * shown once pageNo passes totalPage.
 */
package com.jalterel.browser.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.jalterel.browser.R;
import com.jalterel.browser.weight.loadrecycleview.EndlessRecyclerOnScrollListener;
import com.jalterel.browser.weight.loadrecycleview.HeaderFooterAdapter;
import com.jalterel.browser.weight.loadrecycleview.LoadMoreUtils;
import com.jalterel.browser.weight.loadrecycleview.widget.LoadingFooter;

/**
 * 加载更多Activity基类
 */

public abstract class BaseLoadMoreActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Never changed in this class; loading goes on while pageNo <= totalPage, so for example
     * pageNo 4 with totalPage 3 shows TheEnd instead of calling loadData.
     */
    public int pageNo = 1;
    public int totalPage = 1;

    public void recyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * Runs from BaseActivity.onCreate after view binding, so mRecyclerView is already set;
     * getAdapter is called here once, before initData.
     */
    @Override
    public void initView() {
        mRecyclerView.setAdapter(new HeaderFooterAdapter(getAdapter()));
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 获取Adapter
     */
    public abstract RecyclerView.Adapter getAdapter();

    /**
     * A footer tap sets the Loading state and calls loadData with no check of pageNo against
     * totalPage.
     */
    public View.OnClickListener mFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // loading view
            LoadMoreUtils.setFooterState(BaseLoadMoreActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A request is already marked as loading, so this end-of-list event is dropped rather
            // than loading the same page twice.
            if (LoadMoreUtils.getFooterState(mRecyclerView) == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            if (pageNo <= totalPage) {
                LoadMoreUtils.setFooterState(BaseLoadMoreActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                loadData();
            } else {
                //the end
                LoadMoreUtils.setFooterState(BaseLoadMoreActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Passes every scroll on to the recyclerViewScrolled hook, which does nothing unless a
            // subclass overrides it.
            recyclerViewScrolled(recyclerView, dx, dy);
        }
    };

}
