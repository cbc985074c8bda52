/*
 * Lists the user's collected news articles and videos, with the same edit, select-all and
 * confirmed-delete flow as the bookmark list. The presenter reloads collections on each onResume
 * and returns them through setCollections, which fills the adapter and enables editing only for a
 * non-empty list. Outside edit mode, a tap rebuilds a NewsEntity or VideoEntity from the stored
 * fields and opens the matching detail screen. Inside edit mode it toggles selection, and the
 * adapter reports counts back to onSelectedCountChanged.
 */
package com.jalterel.browser.ui.fragment.history;

import android.content.Intent;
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
import com.jalterel.browser.view.collection.CollectionView;
import com.jalterel.browser.model.collection.CollectionEntity;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.model.video.VideoEntity;
import com.jalterel.browser.presenter.collection.CollectionPresenter;
import com.jalterel.browser.ui.activity.news.NewsDetialActivity;
import com.jalterel.browser.ui.activity.video.VideoDetialActivity;
import com.jalterel.browser.ui.adapter.download.ClearTaskDialogViewHolder;
import com.jalterel.browser.ui.adapter.history.CollectionAdapter;
import com.jalterel.browser.ui.fragment.BaseFragment;
import com.jalterel.browser.weight.CustomPopupWindow;
import com.jalterel.browser.weight.RLinearLayoutManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CollectionFragment extends BaseFragment implements CollectionView, CollectionAdapter.ItemActionListener {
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

    CollectionAdapter adapter;
    CollectionPresenter presenter;

    /**
     * Selection-mode flag, flipped by editCollection and reset to false whenever initView rebuilds
     * the adapter.
     */
    boolean editMode = false;
    /**
     * Set by onSelectedCountChanged when every row is selected; chooseAll uses it to choose
     * between selecting and clearing all.
     */
    boolean allChosen = false;

    /**
     * The popup content and its holder are inflated once and reused; only the popup wrapper in
     * dialog is created anew on each delete.
     */
    private View dialogView;
    private ClearTaskDialogViewHolder dialogViewHolder;
    private CustomPopupWindow dialog;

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
        adapter = new CollectionAdapter();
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
        Log.i(CollectionFragment.class.getName(), "==========onResume=");
        // Reloading on every resume keeps the list current after a detail screen or anything else
        // changes the stored collections; presenter comes from initData.
        presenter.loadCollections();
    }

    @Override
    public void initData() {
        // 初始化P
        presenter = new CollectionPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setCollections(List<CollectionEntity> list) {
        Log.i(CollectionFragment.class.getName(), "==========getCollectionList==" + list.size());
        adapter.setCollections(list);

        // With zero collections the edit button is disabled, so selection mode cannot start on an
        // empty list.
        if (list.size() > 0) {
            btnEdit.setEnabled(true);
        } else {
            btnEdit.setEnabled(false);
        }
    }

    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    // 编辑
    @OnClick(R.id.btn_edit)
    void editCollection() {
        // Turning edit mode off hides the bottom buttons (INVISIBLE keeps their space) and
        // deselects everything, so the next edit session begins with no selection.
        if (editMode == false) {
            btnChooseAll.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            btnEdit.setText(getString(R.string.history_manager_finish));
        } else {
            btnChooseAll.setVisibility(View.INVISIBLE);
            btnDelete.setVisibility(View.INVISIBLE);
            btnEdit.setText(getString(R.string.history_manager_edit));
            adapter.selectAll(false);
        }
        editMode = !editMode;
        adapter.setEditMode(editMode);
    }

    // 全选
    @OnClick(R.id.btn_choose_all)
    void chooseAll() {
        // Toggle driven by allChosen: if all rows are selected it clears them, and anything less,
        // including none, selects every row.
        if (allChosen) {
            adapter.selectAll(false);
        } else {
            adapter.selectAll(true);
        }
    }

    @Override
    public void onItemClick(int position, CollectionEntity entity) {
        if (editMode) {
            adapter.toggleSelection(position, entity);
        } else {
            // 跳转到对应页面
            if (entity.type == 1) {// 新闻
                // Type 1 is news: a NewsEntity is rebuilt from the stored fields and passed under
                // NEWS_ENTITY_KEY. categore and newsId must hold decimal integers, since
                // Integer.parseInt throws NumberFormatException otherwise. Types other than 1 and
                // 2 open nothing.
                NewsEntity news = new NewsEntity();
                news.columnId = Integer.parseInt(entity.categore);
                news.shareUrl = entity.url;
                news.title = entity.title;
                news.articleId = Integer.parseInt(entity.newsId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("NEWS_ENTITY_KEY", news);
                Intent intent = new Intent(activity, NewsDetialActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (entity.type == 2) {
                // A video opens its player with what its collect stored.
                VideoEntity video = new VideoEntity();
                // newsId must parse as an integer here too; the video goes in as an extra under
                // VideoDetialActivity.VIDEO_ENTITY rather than inside a Bundle.
                video.articleId = Integer.parseInt(entity.newsId);
                video.title = entity.title;
                video.palyUrl = entity.url;
                video.thumbImg = entity.cover;
                Intent intent = new Intent(activity, VideoDetialActivity.class);
                intent.putExtra(VideoDetialActivity.VIDEO_ENTITY, video);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onSelectedCountChanged(int count) {
        // The count > 0 guard keeps an empty list from ever showing the cancel label. With 5 rows,
        // selecting all 5 sets allChosen and swaps the label, and deselecting one reverts it.
        if (count > 0 && count == adapter.getItemCount()) {//改变全选/取消全选的Text
            allChosen = true;
            btnChooseAll.setText("取消全选");
        } else {
            allChosen = false;
            btnChooseAll.setText("全选");
        }

        // Delete is enabled only while something is selected, and its text shows the count, e.g. 3
        // gives "删除(3)"; Locale.US fixes the digit format.
        if (count == 0) {
            btnDelete.setEnabled(false);
            btnDelete.setText(getString(R.string.history_manager_delete));
        } else {
            btnDelete.setEnabled(true);
            btnDelete.setText(String.format(Locale.US, "删除(%d)", count));
        }
    }

    // 删除
    @OnClick(R.id.btn_delete)
    void deleteCollection() {
        // The first delete inflates the popup content; later deletes reuse it and only reattach
        // the title and button listeners.
        if (dialogView == null) {
            dialogView = View.inflate(activity, R.layout.dialog_clear_download_task, null);
            dialogViewHolder = new ClearTaskDialogViewHolder(dialogView);
        }
        dialogViewHolder.setTitle("确定删除收藏？")
                .setSureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Each key mapped to true is removed through the presenter, then the
                        // adapter drops its selected rows from the list on screen; keys mapped to
                        // false are left alone.
                        Map<CollectionEntity, Boolean> selections = adapter.getSelection();
                        for (CollectionEntity key : selections.keySet()) {
                            if (selections.get(key)) {
                                presenter.remove(key);
                            }
                        }
                        adapter.deleteSelected();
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

        // Rebuilt on each click around the shared content and shown at the bottom, horizontally
        // centered, of the window holding rlBottom.
        dialog = new CustomPopupWindow.Builder(activity)
                .setView(dialogView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .create();
        dialog.showAtLocation(rlBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
