/*
 * Shows the browsing history with the same edit, select-all and confirmed-delete controls as the
 * bookmark and collection lists. HistoryPresenter reloads entries on each onResume and returns
 * them through setHistory, which enables the edit button only when there are entries. Outside edit
 * mode, a tap reopens a news entry in its detail screen or a link in MainActivity. In edit mode it
 * toggles the check, and the adapter reports the checked count to onSelectionChanged. Deletion
 * copies the selected entries, removes them from the adapter, then removes each through the
 * presenter.
 */
package com.jalterel.browser.ui.fragment.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.view.collection.HistoryView;
import com.jalterel.browser.model.collection.HistoryEntity;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.presenter.collection.HistoryPresenter;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.news.NewsDetialActivity;
import com.jalterel.browser.ui.adapter.download.ClearTaskDialogViewHolder;
import com.jalterel.browser.ui.adapter.history.HistoryAdapter;
import com.jalterel.browser.ui.fragment.BaseFragment;
import com.jalterel.browser.weight.CustomPopupWindow;
import com.jalterel.browser.weight.RLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HistoryFragment extends BaseFragment implements
        HistoryView,
        HistoryAdapter.HistoryItemListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_edit)
    TextView btnEdit;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_choose_all)
    TextView btnChooseAll;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    /**
     * Built in initView and null until then; every handler below uses it.
     */
    HistoryAdapter adapter;
    /**
     * Whether taps check rows instead of opening them; editHistory flips it and initView resets
     * it.
     */
    boolean editMode = false;
    /**
     * True only when onSelectionChanged last saw every row checked; chooseAll reads it to decide
     * the direction.
     */
    boolean allChosen = false;

    /**
     * The popup content and its holder are created on the first delete and reused; dialog is
     * rebuilt each time.
     */
    private View dialogView;
    private ClearTaskDialogViewHolder dialogViewHolder;
    private CustomPopupWindow dialog;

    private HistoryPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.content_history;
    }

    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    public void initView() {
        // A rebuilt view starts out of edit mode.
        editMode = false;
        adapter = new HistoryAdapter();
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up history added while other screens were in front;
        // presenter is set in initData.
        presenter.loadHistory();
    }

    @Override
    public void initData() {
        presenter = new HistoryPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    // 编辑
    @OnClick(R.id.btn_edit)
    void editHistory() {
        // Leaving edit mode unchecks everything and hides select-all and delete with INVISIBLE,
        // which keeps the bottom bar's layout fixed.
        if (editMode == false) {
            btnChooseAll.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            btnEdit.setText(getString(R.string.history_manager_finish));
        } else {
            btnChooseAll.setVisibility(View.INVISIBLE);
            btnDelete.setVisibility(View.INVISIBLE);
            btnEdit.setText(getString(R.string.history_manager_edit));
            adapter.setAllChecked(false);
        }
        editMode = !editMode;
        adapter.setEditMode(editMode);
    }

    // 全选
    @OnClick(R.id.btn_choose_all)
    void chooseAll() {
        // allChosen picks the direction: if all rows are checked it clears them, otherwise it
        // checks everything, e.g. 2 of 6 checked becomes 6 of 6.
        if (allChosen) {
            adapter.setAllChecked(false);
        } else {
            adapter.setAllChecked(true);
        }
    }

    // 浏览记录打开&编辑模式选择
    @Override
    public void onItemClick(int position, HistoryEntity entity) {
        if (editMode) {
            adapter.toggleChecked(position, entity);
        } else {
            // Type 1 rebuilds a NewsEntity, which needs nvId and category to be decimal integers
            // for Integer.parseInt. Type 3 hands the URL to MainActivity as ACTION_VIEW data. Any
            // other type is ignored.
            switch (entity.type) {
                case 1 /*新闻*/:
                    Intent intent = new Intent(getActivity(), NewsDetialActivity.class);
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.articleId = Integer.parseInt(entity.nvId);
                    newsEntity.title = entity.title;
                    newsEntity.shareUrl = entity.url;
                    newsEntity.columnId = Integer.parseInt(entity.category);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("NEWS_ENTITY_KEY", newsEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 3 /*超链接*/:
                    intent = new Intent(getActivity(), MainActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(entity.url));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    // 删除
    @Override
    public void onSelectionChanged(int count) {
        // The count > 0 guard keeps an empty list from counting as all checked; both labels here
        // come from string resources.
        if (count > 0 && count == adapter.getItemCount()) {
            allChosen = true;
            btnChooseAll.setText(getString(R.string.history_manager_cancel_choose_all));
        } else {
            allChosen = false;
            btnChooseAll.setText(getString(R.string.history_manager_choose_all));
        }

        // A positive count enables delete and shows the count, e.g. 4 gives "删除(4)" with Locale.US
        // digits; zero disables it and restores the resource label.
        if (count > 0) {
            btnDelete.setText(String.format(Locale.US, "删除(%d)", count));
            btnDelete.setEnabled(true);
        } else {
            btnDelete.setText(getString(R.string.history_manager_delete));
            btnDelete.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_delete)
    void deleteHistory() {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        if (dialogView == null) {
            dialogView = View.inflate(activity, R.layout.dialog_clear_download_task, null);
            dialogViewHolder = new ClearTaskDialogViewHolder(dialogView);
        }
        dialogViewHolder.setTitle("确定删除浏览记录？")
                .setSureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The entries are copied into their own list first, so removing rows from
                        // the adapter cannot alter the collection that the presenter loop walks.
                        List<HistoryEntity> entities = new ArrayList<>(adapter.getSelectedEntities());
                        Log.i(HistoryFragment.class.getName(), "============entities===" + entities.size());
                        adapter.removeEntities(entities);
                        for (HistoryEntity entity : entities) {
                            presenter.remove(entity);
                        }
                    }
                })
                .setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

        // A fresh popup wraps the shared content on each delete and appears at the bottom,
        // horizontally centered, of the window holding rlBottom.
        dialog = new CustomPopupWindow.Builder(activity)
                .setView(dialogView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .create();
        dialog.showAtLocation(rlBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void setHistory(List<HistoryEntity> list) {
        // An empty history disables the edit button; the button state is set before the adapter
        // receives the new list.
        btnEdit.setEnabled(list.size() > 0);
        adapter.setEntities(list);
    }
}
