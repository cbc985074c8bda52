/*
 * Shows the saved bookmarks in a list and lets the user open, edit or bulk-delete them. The
 * presenter reloads the list on each onResume and returns it through getBookMarkList, which fills
 * the adapter and enables the edit button only when there is something to edit. The edit button
 * toggles editMode. While it is on, item taps toggle selection in the adapter, and the adapter
 * reports the new count to onSelectedCountChanged so the select-all and delete buttons follow it.
 * Delete asks for confirmation in a popup, then removes each selected entry through the presenter
 * and from the adapter.
 */
package com.jalterel.browser.ui.fragment.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.view.collection.BookMarkView;
import com.jalterel.browser.model.collection.BookMarkEntity;
import com.jalterel.browser.presenter.collection.BookMarkPresenter;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.history.EditBookmarkActivity;
import com.jalterel.browser.ui.adapter.download.ClearTaskDialogViewHolder;
import com.jalterel.browser.ui.adapter.history.BookMarkAdapter;
import com.jalterel.browser.ui.fragment.BaseFragment;
import com.jalterel.browser.weight.CustomPopupWindow;
import com.jalterel.browser.weight.RLinearLayoutManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookmarkFragment extends BaseFragment implements BookMarkView, BookMarkAdapter.ItemActionListener {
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
     * Created in initView, so it is null until the view is built; every callback below uses it.
     */
    BookMarkAdapter adapter;
    BookMarkPresenter presenter;
    /**
     * True while item taps select rows instead of opening them; only editBookMark flips it, and
     * initView resets it when the view is rebuilt.
     */
    boolean editMode = false;
    /**
     * Mirrors whether every row was selected at the last onSelectedCountChanged; chooseAll reads
     * it to decide between selecting and clearing all.
     */
    boolean allChosen = false;
    /**
     * The confirmation popup's content view is inflated once and reused across delete clicks,
     * while the popup itself in dialog is rebuilt each time.
     */
    private View dialogView;
    private ClearTaskDialogViewHolder dialogViewHolder;
    private CustomPopupWindow dialog;
    /**
     * Adapter position of the bookmark sent to EditBookmarkActivity, kept so onActivityResult can
     * replace the row at the same place.
     */
    int editPosition = 0;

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
        adapter = new BookMarkAdapter();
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
        // Reloading on every resume refreshes the list after returning from another screen,
        // including EditBookmarkActivity; presenter is created in initData and must exist by now.
        presenter.loadBookMarks();
    }

    @Override
    public void initData() {
        // 初始化P
        presenter = new BookMarkPresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public static BookmarkFragment newInstance() {
        return new BookmarkFragment();
    }

    @Override
    public void editSuccess() {

    }

    // 编辑
    @OnClick(R.id.btn_edit)
    void editBookMark() {
        // Entering edit mode reveals select-all and delete. Leaving hides them with INVISIBLE, so
        // the bottom bar keeps its layout, and clears any selection so nothing stays marked for
        // the next session.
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
        // allChosen acts as the toggle: when every row is already selected the click clears all,
        // otherwise it selects all, e.g. 3 of 5 selected becomes 5 of 5.
        if (allChosen) {
            adapter.selectAll(false);
        } else {
            adapter.selectAll(true);
        }
    }

    // 书签浏览&编辑模式选择
    @Override
    public void onItemClick(int position, BookMarkEntity entity) {
        // In edit mode a tap only toggles that row's selection; otherwise the bookmark URL is
        // handed to MainActivity as the data of an ACTION_VIEW intent.
        if (editMode) {
            adapter.toggleSelection(position, entity);
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(entity.url));
            startActivity(intent);
        }
    }

    // 删除
    @Override
    public void onSelectedCountChanged(int count) {
        // The count > 0 check keeps an empty list from reading as all chosen, so 0 of 0 leaves
        // allChosen false. With 4 of 4 selected, the button switches to its cancel label and
        // allChosen becomes true.
        if (count > 0 && count == adapter.getItemCount()) {//改变全选/取消全选的Text
            allChosen = true;
            btnChooseAll.setText("取消全选");
        } else {
            allChosen = false;
            btnChooseAll.setText("全选");
        }

        // With nothing selected, delete is disabled and shows its plain label; otherwise it shows
        // the count, e.g. 2 gives "删除(2)". Locale.US fixes the digit format whatever the device
        // locale.
        if (count == 0) {
            btnDelete.setEnabled(false);
            btnDelete.setText(getString(R.string.history_manager_delete));
        } else {
            btnDelete.setEnabled(true);
            btnDelete.setText(String.format(Locale.US, "删除(%d)", count));
        }
    }

    // 修改
    @Override
    public void onEditClick(int position, BookMarkEntity entity) {
        Intent intent = new Intent(activity, EditBookmarkActivity.class);
        Bundle bundle = new Bundle();
        // The entity travels as a Parcelable under BOOK_MARK_ENTITY, the same key onActivityResult
        // reads the edited copy from; request code 200 is what onActivityResult matches.
        bundle.putParcelable("BOOK_MARK_ENTITY", entity);
        editPosition = position;
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }

    @Override
    public void getBookMarkList(List<BookMarkEntity> list) {
        adapter.setBookmarks(list);
        // An empty list disables the edit button, so edit mode cannot start with nothing to
        // select.
        if (list.size() > 0) {
            btnEdit.setEnabled(true);
        } else {
            btnEdit.setEnabled(false);
        }
    }

    // 删除
    @OnClick(R.id.btn_delete)
    void deleteBookMark() {
        // Inflated on the first delete only; later clicks reuse the same view and holder and just
        // set the title and button listeners again.
        if (dialogView == null) {
            dialogView = View.inflate(activity, R.layout.dialog_clear_download_task, null);
            dialogViewHolder = new ClearTaskDialogViewHolder(dialogView);
        }
        dialogViewHolder.setTitle("确定删除书签？")
                .setSureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Only entries mapped to true are removed through the presenter, and
                        // entries mapped to false are skipped. The adapter then drops its selected
                        // rows from the screen.
                        Map<BookMarkEntity, Boolean> selections = adapter.getSelection();
                        for (BookMarkEntity key : selections.keySet()) {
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

        // A new popup is built for each delete click around the shared dialogView and shown at the
        // bottom, horizontally centered, of the window holding rlBottom.
        dialog = new CustomPopupWindow.Builder(activity)
                .setView(dialogView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .create();
        dialog.showAtLocation(rlBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 修改书签返回后刷新对应条目
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result code 100 counts as a saved edit, and the returned entity
        // replaces the row at editPosition without a reload. Any other result leaves the row
        // unchanged.
        if (requestCode == 200 && resultCode == 100) {
            BookMarkEntity entity = data.getParcelableExtra("BOOK_MARK_ENTITY");
            adapter.updateBookMark(editPosition, entity);
        }
    }
}
