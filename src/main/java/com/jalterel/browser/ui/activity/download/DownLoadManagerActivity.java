/*
 * Shows download tasks from the DownloadTaskManager singleton in a RecyclerView and keeps its
 * queue running while the screen lives: initData starts the queue with a weak reference to the
 * activity, and onDestroy stops it. An edit button switches the adapter into selection mode and
 * swaps the bottom bars. The adapter reports selections back through onItemClick and
 * chooseCountBack, which drive the choose-all and delete buttons. Clearing all tasks, or deleting
 * the selected ones, goes through a bottom popup confirmation whose buttons act on the manager and
 * then refresh the list.
 */
package com.jalterel.browser.ui.activity.download;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.download.DownloadTask;
import com.jalterel.browser.download.DownloadTaskManager;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.ui.activity.BaseActivity;
import com.jalterel.browser.ui.adapter.download.ClearTaskDialogViewHolder;
import com.jalterel.browser.ui.adapter.download.DeleteTaskDialogViewHolder;
import com.jalterel.browser.ui.adapter.download.DownloadManagerAdapter;
import com.jalterel.browser.weight.CustomPopupWindow;

import java.lang.ref.WeakReference;

public class DownLoadManagerActivity extends BaseActivity implements DownloadManagerAdapter.SelectionListener{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_download_manager_clear)
    TextView btn_download_manager_clear;
    @BindView(R.id.btn_choose_all)
    TextView btnChooseAll;
    @BindView(R.id.btn_download_manager_delete)
    TextView btn_download_manager_delete;
    @BindView(R.id.ll_bottom_delete)
    LinearLayout llBottomDelete;
    @BindView(R.id.ll_bottom_edit)
    LinearLayout llBottomEdit;
    @BindView(R.id.btn_download_manager_edit)
    TextView btn_download_manager_edit;

    DownloadManagerAdapter adapter;
    /**
     * Holds whichever confirmation popup was shown last; the clear and delete dialogs share it,
     * and their buttons dismiss through this field.
     */
    private CustomPopupWindow popupWindow;

    /**
     * Each dialog view is inflated once, on first use, and then reused; its holder gets new
     * listeners every time it is shown.
     */
    private View clearDialogView;
    private ClearTaskDialogViewHolder clearDialogHolder;

    private View deleteDialogView;
    private DeleteTaskDialogViewHolder deleteDialogHolder;

    @Override
    public int getContentView() {
        return R.layout.activity_down_load_manager;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadManagerAdapter();
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The weak reference lets the queue refer to this screen without keeping it alive after it
        // is destroyed; stopQueue in onDestroy ends the queue.
        DownloadTaskManager.getInstance().startQueue(new WeakReference<>(this));
        //更新按钮状态
        updateButtonsEnabled();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public String setTitle() {
        return getString(R.string.tasks_manager_title);
    }

    /**
     * Callable from any thread. The notify is posted to the UI thread, as RecyclerView requires,
     * and the adapter is checked again when the runnable runs, because it stays null until
     * initView.
     */
    public void postNotifyDataChanged(){
        if (adapter != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_download_manager_clear)
    void clearDownloadRecord(){
        // Only the first click inflates the view; later clicks reuse it but still set fresh
        // listeners and build a new popup.
        if (clearDialogView == null) {
            clearDialogView = View.inflate(this, R.layout.dialog_clear_download_task, null);
            clearDialogHolder = new ClearTaskDialogViewHolder(clearDialogView);
        }
        clearDialogHolder.setTitle("")
                .setSureButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Dismisses the popup first, then clears every task, refreshes the list
                        // and re-evaluates the buttons, so clear, edit and choose-all become
                        // disabled once the count is 0.
                        if(popupWindow != null){
                            popupWindow.dismiss();
                        }
                        //清除所有任务
                        DownloadTaskManager.getInstance().clearAllTasks();
                        //刷新
                        adapter.notifyDataSetChanged();
                        //更新按钮状态
                        updateButtonsEnabled();
                    }
                })
                .setCancelButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(popupWindow != null){
                            popupWindow.dismiss();
                        }
                    }
                });

        popupWindow = new CustomPopupWindow.Builder(this)
                .setView(clearDialogView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .create();

        // The popup is full width and anchored at the bottom of the screen.
        popupWindow.showAtLocation(llBottomDelete, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.btn_download_manager_edit)
    void editDownloadRecord(){
        // toggleEditMode flips the mode, so editDownloadRecord and finishEdit must alternate; the
        // bottom bars swapped here expose only one of the two buttons at a time.
        adapter.toggleEditMode();
        llBottomDelete.setVisibility(View.VISIBLE);
        llBottomEdit.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_download_manager_finish)
    void finishEdit(){
        adapter.toggleEditMode();
        llBottomDelete.setVisibility(View.GONE);
        llBottomEdit.setVisibility(View.VISIBLE);
        // Clearing the selection here also resets it for the delete paths, which call finishEdit
        // after walking the selection.
        adapter.clearSelection();
    }

    /**
     * Tracks whether every item is selected, as last reported by chooseCountBack; chooseAll uses
     * it to decide between selecting all and deselecting all.
     */
    boolean allChosen = false;
    @OnClick(R.id.btn_choose_all)
    void chooseAll(){
        if (allChosen){
            adapter.selectAll(false);
        }else {
            adapter.selectAll(true);
        }
    }

    @OnClick(R.id.btn_download_manager_delete)
    void deleteDownloadTask(){
        if (deleteDialogView == null) {
            deleteDialogView = View.inflate(this, R.layout.dialog_clear_download_task, null);
            deleteDialogHolder = new DeleteTaskDialogViewHolder(deleteDialogView);
        }

        // The title-row button removes only the task records through removeTaskInfo, while the
        // sure button, labeled to delete tasks and their source files, calls deleteTask.
        deleteDialogHolder.setTitle("",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
                // The selected tasks must be read before finishEdit runs, because finishEdit
                // clears the selection.
                for (DownloadTask task : adapter.getSelectedTasks()){
                    DownloadTaskManager.getInstance().removeTaskInfo(task);
                }
                finishEdit();
                adapter.notifyDataSetChanged();
            }
        })
        .setSureButton("删除任务及源文件", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
                for (DownloadTask task : adapter.getSelectedTasks()){
                    DownloadTaskManager.getInstance().deleteTask(task);
                }
                finishEdit();
                adapter.notifyDataSetChanged();
            }
        })
        .setCancelButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new CustomPopupWindow.Builder(this)
                .setView(deleteDialogView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Anim)
                .setBackgroundAlpha(0.6f)
                .setOutsideTouchable(true)
                .create();

        popupWindow.showAtLocation(llBottomDelete, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onItemClick(int pos) {
        //单个条目的选择
        adapter.toggleSelection(pos);
    }

    @Override
    public void chooseCountBack(int chooseCount) {
        // The list counts as all chosen only when it has at least one item, so an empty list with
        // 0 selected keeps allChosen false. For example, 3 of 3 selected sets it true, and the
        // next choose-all click then deselects everything.
        if ((chooseCount > 0) && (chooseCount == adapter.getItemCount())){
            allChosen = true;
            btnChooseAll.setText("");
        }else {
            allChosen = false;
            btnChooseAll.setText("");
        }

        // Delete is enabled only while at least one item is selected.
        if (chooseCount > 0){
            btn_download_manager_delete.setEnabled(true);
            btn_download_manager_delete.setText(String.format("", chooseCount));
        }else {
            btn_download_manager_delete.setEnabled(false);
            btn_download_manager_delete.setText("");
        }
    }

    //更新清除、编辑按钮状态
    private void updateButtonsEnabled() {
        // Called when the screen opens and after clearing all tasks; with 0 tasks, the clear, edit
        // and choose-all buttons are disabled.
        int taskCount = DownloadTaskManager.getInstance().getTaskCount();
        if (taskCount > 0){
            btn_download_manager_clear.setEnabled(true);
            btn_download_manager_edit.setEnabled(true);
            btnChooseAll.setEnabled(true);
        }else {
            btn_download_manager_clear.setEnabled(false);
            btn_download_manager_edit.setEnabled(false);
            btnChooseAll.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止下载队列
        DownloadTaskManager.getInstance().stopQueue();
    }
}
