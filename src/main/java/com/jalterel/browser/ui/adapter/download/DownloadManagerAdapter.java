/*
 * Lists the download tasks held by the DownloadTaskManager singleton in a RecyclerView, and shows
 * a single placeholder row when there are none. Each bound row gets a title and a MIME-based icon.
 * Its state comes from the manager's status for the task, and that state sets the action button's
 * label. The shared actionClickListener reads the label back to decide whether to pause, start or
 * open. taskListener receives download events and updates only the holder that getHolder reads
 * from the task's tag, and only while that holder still carries the task's id. In edit mode,
 * checkboxes replace the button, and selections are kept by position in checkedStates and as tasks
 * in selectedTasks, with the count reported through SelectionListener.
 */
package com.jalterel.browser.ui.adapter.download;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.jalterel.browser.download.DownloadTask;
import com.jalterel.browser.download.DownloadTaskManager;
import com.jalterel.browser.listener.DownloadTaskListener;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DownloadManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 定义两个View Type
    private static final int TYPE_EMPTY = 0;
    /**
     * getItemViewType returns TYPE_EMPTY only at position 0 when the manager has no tasks, and
     * TYPE_ITEM everywhere else.
     */
    private static final int TYPE_ITEM = 1;

    // 普通项的ViewHolder
    public static class DownLoadItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choose) CheckBox cbChoose;
        @BindView(R.id.tv_download_title) TextView tvTitle;
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.mProgressBar) ProgressBar mProgressBar;
        @BindView(R.id.tv_progress) TextView tvProgress;
        @BindView(R.id.tv_status) TextView tvStatus;
        @BindView(R.id.btn_action) TextView btnAction;
        /**
         * The row's download id. Starts at -1 until bound. onBindViewHolder sets it from
         * task.getStatus(), the column that holds the id. getHolder compares it against
         * task.getId() before updating this row.
         */
        private int taskId = -1;
        /**
         * Adapter position of the bound row. showCompleted and the start and open branches of
         * actionClickListener use it to fetch the DownloadTask from the manager, so it has to
         * match the current list.
         */
        private int position;
        public DownLoadItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // DownloadManagerAdapter$DownLoadItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }

        /**
         * onBindViewHolder calls this on every bind, so a recycled holder picks up the new row's
         * id and position.
         */
        public void setTaskIdAndPosition(int taskId, int position){
            this.taskId = taskId;
            this.position = position;
        }

        /**
         * Hides the bar, clears the status text and labels the button "open", which makes
         * actionClickListener open the file on the next tap.
         */
        public void showCompleted() {
            mProgressBar.setMax(1);
            mProgressBar.setProgress(1);
            mProgressBar.setVisibility(View.GONE);
            tvStatus.setText("");
            btnAction.setText(R.string.open);
            // If the stored size is 0 and the file at the task's path exists, the file length is
            // written back to the task, so later displays use it directly.
            DownloadTask task = DownloadTaskManager.getInstance().getTaskInfo(position);
            if(task.getSize() == 0){
                File file = new File(task.getPath());
                if(file.exists()){
                    task.setSize(file.length());
                }
            }
            tvProgress.setText(String.format(Locale.US, "%s", FileUtils.formatSize(task.getSize())));
            // The APK case shows the icon read from the package file itself. The other types are
            // matched in this order: image/, video/ and audio/ prefixes, a text/plain prefix, any
            // type containing "zip" or "rar" (for example "application/x-rar-compressed"), and
            // exact application/pdf. A null or empty type falls through to the unknown icon.
            if (TextUtils.equals("application/vnd.android.package-archive", task.getMimeType())) {
                ivIcon.setImageDrawable(FileUtils.getApkIcon(itemView.getContext(), task.getPath()));
            } else if (!TextUtils.isEmpty(task.getMimeType()) && task.getMimeType().startsWith("image/")) {
                ivIcon.setImageDrawable(ivIcon.getResources().getDrawable(R.mipmap.ic_png));

            } else if (!TextUtils.isEmpty(task.getMimeType()) && task.getMimeType().startsWith("video/")) {
                ivIcon.setImageDrawable(ivIcon.getResources().getDrawable(R.mipmap.ic_video));
            } else if (!TextUtils.isEmpty(task.getMimeType()) && task.getMimeType().startsWith("audio/")) {
                ivIcon.setImageDrawable(ivIcon.getResources().getDrawable(R.mipmap.ic_audio));
            } else if (!TextUtils.isEmpty(task.getMimeType()) && task.getMimeType().startsWith("text/plain")) {
                ivIcon.setImageDrawable(ivIcon.getResources().getDrawable(R.mipmap.ic_text));
            } else if (!TextUtils.isEmpty(task.getMimeType()) && (task.getMimeType().contains("zip") ||
                    task.getMimeType().contains("rar"))) {
                ivIcon.setImageDrawable(ivIcon.getResources().getDrawable(R.mipmap.ic_zip));
            } else if (TextUtils.equals("application/pdf", task.getMimeType())) {
                ivIcon.setImageDrawable(ivIcon.getResources().getDrawable(R.mipmap.ic_pdf));
            } else {
                ivIcon.setImageDrawable(ivIcon.getResources().getDrawable(R.mipmap.ic_unknow));
            }
        }

        /**
         * Shows a row that is not running and labels the button "start", so a tap restarts the
         * download whatever the status was.
         */
        public void showStatus(int status, long soFarBytes, long totalBytes, long speed) {
            mProgressBar.setVisibility(View.VISIBLE);
            // Percent is used only when both counts are positive. For example, 512 of 2048 bytes
            // gives 0.25 * 100 = 25 on a max of 100. Otherwise the bar gets max 1 and progress 0
            // and shows empty.
            if (soFarBytes > 0 && totalBytes > 0) {
                mProgressBar.setMax(100);
                mProgressBar.setProgress((int) (soFarBytes / (float) totalBytes * 100));
            } else {
                mProgressBar.setMax(1);
                mProgressBar.setProgress(0);
            }
            tvProgress.setText(
                    String.format("%s/%s", FileUtils.formatSize(soFarBytes), FileUtils.formatSize(totalBytes)));
            switch (status) {
                case FileDownloadStatus.error:
                    tvStatus.setText(R.string.tasks_manager_status_error);
                    break;
                case FileDownloadStatus.paused:
                    tvStatus.setText(R.string.tasks_manager_status_paused);
                    break;
                case FileDownloadStatus.progress:
                    // speed is multiplied by 1024 before formatSize, so a speed of 3 is formatted
                    // as 3072.
                    tvStatus.setText(String.valueOf(FileUtils.formatSize(speed*1024)));
                    break;
                // Any status other than error, paused or progress, including the zero-byte case
                // passed for a missing file, reads as not downloaded.
                default:
                    tvStatus.setText(R.string.tasks_manager_status_not_downloaded);
                    break;
            }
            btnAction.setText(R.string.start);
        }

        /**
         * Always uses a 0–100 scale and labels the button "pause". A status outside the four cases
         * leaves the previous status text in place.
         */
        public void showRunning(int status, long soFarBytes, long totalBytes, long speed) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setMax(100);
            mProgressBar.setProgress((int) (soFarBytes / (float) totalBytes * 100));
            switch (status) {
                case FileDownloadStatus.pending:
                    tvStatus.setText(R.string.tasks_manager_status_pending);
                    break;
                case FileDownloadStatus.started:
                    tvStatus.setText(R.string.tasks_manager_status_started);
                    break;
                case FileDownloadStatus.connected:
                    tvStatus.setText(R.string.tasks_manager_status_connected);
                    break;
                case FileDownloadStatus.progress:
                    // Same 1024 scaling as showStatus, with "/s" added, so 3 becomes
                    // formatSize(3072) followed by "/s".
                    tvStatus.setText(String.format("%s/s", String.valueOf(FileUtils.formatSize(speed*1024))));
                    break;
                default:
                    break;
            }
            tvProgress.setText(
                    String.format("%s/%s", FileUtils.formatSize(soFarBytes), FileUtils.formatSize(totalBytes)));
            btnAction.setText(R.string.pause);
        }
    }

    // Empty状态的ViewHolder
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 添加成员变量
    private boolean editMode = false;
    /**
     * The constructor fills this map only for the tasks that exist at that moment.
     * onBindViewHolder and toggleSelection read a position without an entry, such as a task added
     * later, as unchecked.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * DownloadTask objects chosen in edit mode. Each add is guarded by contains(), so a task
     * appears at most once, and the list size is what chooseCountBack reports.
     */
    private List<DownloadTask> selectedTasks = new ArrayList<>();
    /**
     * May be null. Every call site checks for null before calling it.
     */
    private SelectionListener listener;

    // 定义回调接口
    public interface SelectionListener {
        /**
         * Receives the position captured when the row was bound.
         */
        void onItemClick(int position);
        /**
         * Receives the size of selectedTasks after each change made by toggleSelection, selectAll
         * or clearSelection.
         */
        void chooseCountBack(int chooseCount);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Seeds one false entry for each task index that exists now, from 0 to count-1.
     */
    public DownloadManagerAdapter() {
        for (int i = 0; i < DownloadTaskManager.getInstance().getTaskCount(); i++) {
            checkedStates.put(i, false);
        }
    }

    /**
     * getItemViewType only returns these two types. Any other value would leave holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_download_layout, parent, false);
                holder = new DownLoadItemViewHolder(itemView);
                break;
            case TYPE_EMPTY:
                View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_no_download_record_view, parent, false);
                holder = new EmptyViewHolder(emptyView);
                break;
        }
        return holder;
    }

    /**
     * A placeholder row gets nothing bound. Every other row is cast to DownLoadItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof EmptyViewHolder)) {
            final DownLoadItemViewHolder viewHolder = (DownLoadItemViewHolder) holder;

            DownloadTask task = DownloadTaskManager.getInstance().getTaskInfo(position);
            viewHolder.tvTitle.setText(task.getName());
            viewHolder.setTaskIdAndPosition(task.getStatus(), position);
            // The button's tag carries its holder, so the shared actionClickListener can find the
            // row's task id and position.
            viewHolder.btnAction.setTag(holder);
            viewHolder.tvTitle.setText(task.getName());
            // Edit mode shows the checkbox and hides the action button, and normal mode does the
            // reverse. toggleEditMode rebinds all rows so the swap takes effect.
            viewHolder.cbChoose.setVisibility(editMode
                    ? View.VISIBLE
                    : View.GONE);
            viewHolder.btnAction.setVisibility(editMode
                    ? View.GONE
                    : View.VISIBLE);
            // Registers this holder with the manager under the row's id, which the task-event path
            // later uses to find the holder.
            DownloadTaskManager.getInstance().bindViewHolder(viewHolder.taskId, holder);
            // Boolean.TRUE.equals treats a missing entry, which makes get return null, as
            // unchecked.
            viewHolder.cbChoose.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
            // The button is re-enabled on every bind because the not-running branch below disables
            // it, and a recycled holder may still carry that state.
            viewHolder.btnAction.setEnabled(true);
            // The MIME type is derived from the path only when none is stored, and it is written
            // back to the task so later binds and showCompleted reuse it.
            if (TextUtils.isEmpty(task.getMimeType()) && !TextUtils.isEmpty(task.getPath())) {
                task.setMimeType(FileUtils.getMimeType(task.getPath()));
            }
            // Same icon order as showCompleted, except that an APK shows the fixed ic_app icon
            // here rather than the icon read from the file.
            if (TextUtils.equals("application/vnd.android.package-archive", task.getMimeType())) {
                viewHolder.ivIcon.setImageDrawable(viewHolder.ivIcon.getResources().getDrawable(R.mipmap.ic_app));
            } else if (!TextUtils.isEmpty(task.getMimeType()) && task.getMimeType().startsWith("image/")) {
                viewHolder.ivIcon.setImageDrawable(viewHolder.ivIcon.getResources().getDrawable(R.mipmap.ic_png));

            } else if (!TextUtils.isEmpty(task.getMimeType()) && task.getMimeType().startsWith("video/")) {
                viewHolder.ivIcon.setImageDrawable(viewHolder.ivIcon.getResources().getDrawable(R.mipmap.ic_video));
            } else if (!TextUtils.isEmpty(task.getMimeType()) && task.getMimeType().startsWith("audio/")) {
                viewHolder.ivIcon.setImageDrawable(viewHolder.ivIcon.getResources().getDrawable(R.mipmap.ic_audio));
            } else if (!TextUtils.isEmpty(task.getMimeType()) && task.getMimeType().startsWith("text/plain")) {
                viewHolder.ivIcon.setImageDrawable(viewHolder.ivIcon.getResources().getDrawable(R.mipmap.ic_text));
            } else if (!TextUtils.isEmpty(task.getMimeType()) && (task.getMimeType().contains("zip") ||
                    task.getMimeType().contains("rar"))) {
                viewHolder.ivIcon.setImageDrawable(viewHolder.ivIcon.getResources().getDrawable(R.mipmap.ic_zip));
            } else if (TextUtils.equals("application/pdf", task.getMimeType())) {
                viewHolder.ivIcon.setImageDrawable(viewHolder.ivIcon.getResources().getDrawable(R.mipmap.ic_pdf));
            } else {
                viewHolder.ivIcon.setImageDrawable(viewHolder.ivIcon.getResources().getDrawable(R.mipmap.ic_unknow));
            }
            // While the manager reports it is not running, the row shows a loading text with the
            // button disabled instead of a status.
            if (DownloadTaskManager.getInstance().isRunning()) {
                Log.i(DownloadManagerAdapter.class.getName(), "=========taskId=====" +task.getStatus());
                Log.i(DownloadManagerAdapter.class.getName(), "=========path=====" +task.getPath());

                // The branches below are tried in order. The file check comes before the completed
                // check, so a completed task whose file and temp file are both gone is shown as
                // not downloaded and can be started again.
                final int status = DownloadTaskManager.getInstance().getStatus(task.getStatus(), task.getPath());
                Log.i(DownloadManagerAdapter.class.getName(), "==============status======" +status);

                // For pending, started or connected, the row shows running with the manager's byte
                // counts and speed 0. taskListener becomes the callback so that later events
                // update the row.
                if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started ||
                        status == FileDownloadStatus.connected) {
                    DownloadTaskManager.getInstance().setCallback(taskListener);
                    viewHolder.showRunning(status,
                            DownloadTaskManager.getInstance().getSoFarBytes(task.getStatus()),
                            DownloadTaskManager.getInstance().getTotalBytes(task.getStatus()),
                            0);
                } else if (!(new File(task.getPath())).exists()
                        && !(new File(FileDownloadUtils.getTempPath(task.getPath()))).exists()) {
                    viewHolder.showStatus(status,0,0,0);
                } else if (DownloadTaskManager.getInstance().isCompletedStatus(status)) {
                    viewHolder.showCompleted();
                } else if (status == FileDownloadStatus.progress) {
                    Log.i(DownloadManagerAdapter.class.getName(), "===============taskId=====" +task.getStatus());

                    DownloadTaskManager.getInstance().setCallback(taskListener);
                } else {
                    viewHolder.showStatus(status,
                            DownloadTaskManager.getInstance().getSoFarBytes(task.getStatus()),
                            DownloadTaskManager.getInstance().getTotalBytes(task.getStatus()),
                            0);
                }
            } else {
                viewHolder.tvProgress.setText(R.string.tasks_manager_status_loading);
                viewHolder.btnAction.setEnabled(false);
            }
            viewHolder.btnAction.setOnClickListener(actionClickListener);
            // The click reports the position captured at this bind, not a position looked up at
            // click time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * One instance is shared by every row. The row is found through the holder stored in the
     * button's tag.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag() == null){
                return;
            }
            DownLoadItemViewHolder holder = (DownLoadItemViewHolder) v.getTag();
            TextView btnAction = (TextView) v;
            CharSequence action = btnAction.getText();
            // The action is chosen by comparing the button text with the pause, start and open
            // strings, so the label last set by showRunning, showStatus or showCompleted decides
            // what happens.
            if (action.equals(v.getResources().getString(R.string.pause))) {
                // to pause
                FileDownloader.getImpl().pause(holder.taskId);
            } else if (action.equals(v.getResources().getString(R.string.start))) {
                // to start
                DownloadTask task = DownloadTaskManager.getInstance().getTaskInfo(holder.position);
                // A fresh BaseDownloadTask is built from the stored DownloadTask on every start,
                // including a restart after a pause or an error.
                BaseDownloadTask downloadTask = DownloadTaskManager.getInstance().buildDownloadTask(task);
                // The listener and the holder binding are set up before start() is called on the
                // new task.
                DownloadTaskManager.getInstance().setCallback(taskListener);
                DownloadTaskManager.getInstance().addTask(downloadTask);
                DownloadTaskManager.getInstance().bindViewHolder(holder.taskId, holder);
                downloadTask.start();
            } else if (action.equals(v.getResources().getString(R.string.open))) {
                // to open
                DownloadTask task = DownloadTaskManager.getInstance().getTaskInfo(holder.position);
                if (TextUtils.equals("application/vnd.android.package-archive", task.getMimeType())) {
                    // APKs are handed off via the "com.jalterel.browser.download.install"
                    // broadcast. All other files are opened by path and MIME type.
                    Intent intent = new Intent();
                    intent.setAction("com.jalterel.browser.download.install");
                    intent.putExtra("filePath", task.getPath());
                    UserSession.application.sendBroadcast(intent);
                } else {
                    FileUtils.openFile(UserSession.application, task.getPath(), task.getMimeType());
                }
            }
        }
    };

    /**
     * Receives download events and draws each one on the row whose holder getHolder returns. An
     * event is ignored when no matching holder is found.
     */
    private DownloadTaskListener taskListener = new DownloadTaskListener() {

        // Returns null when the holder's task id no longer equals task.getId(). This keeps a view
        // that has been recycled for another row from receiving this task's updates.
        private DownLoadItemViewHolder getHolder(BaseDownloadTask task) {
            DownLoadItemViewHolder holder = (DownLoadItemViewHolder) task.getTag();

            if (null != holder && holder.taskId == task.getId()) {
                return holder;
            }

            return null;
        }

        @Override
        public void onStarted(BaseDownloadTask task) {
            DownLoadItemViewHolder holder = getHolder(task);
            if (holder != null) {
                // Only the progress text changes here. The bar and button keep their current state
                // until onProgress or a final event.
                holder.tvProgress.setText(R.string.tasks_manager_status_started);
            }
        }

        @Override
        public void onCompleted(BaseDownloadTask task) {
            DownLoadItemViewHolder holder = getHolder(task);
            if (holder != null) {
                // Shows the completed row and then removes the task from the manager by id.
                holder.showCompleted();
                DownloadTaskManager.getInstance().removeTask(task.getId());
            }
        }

        @Override
        public void onError(BaseDownloadTask task, Throwable e) {
            DownLoadItemViewHolder holder = getHolder(task);
            if (holder != null) {
                // Uses the task's own byte counters and speed, since this callback receives no
                // counts.
                holder.showStatus(FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes(),task.getSpeed());
                DownloadTaskManager.getInstance().removeTask(task.getId());
            }
        }

        @Override
        public void onProgress(BaseDownloadTask task, long soFarBytes, long totalBytes, long speed) {
            DownLoadItemViewHolder holder = getHolder(task);
            if (holder != null) {
                // Each event redraws the bar and speed and keeps the button on "pause".
                holder.showRunning(FileDownloadStatus.progress, soFarBytes, totalBytes, speed);
            }
        }

        @Override
        public void onPaused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownLoadItemViewHolder holder = getHolder(task);
            if (holder != null) {
                // Shows the paused counts with speed 0 and removes the task by id. A later "start"
                // tap then builds a new task.
                holder.showStatus(FileDownloadStatus.paused, soFarBytes, totalBytes,0);
                DownloadTaskManager.getInstance().removeTask(task.getId());
            }
        }
    };

    @Override
    public int getItemCount() {
        // Returns one row when there are no tasks, for the placeholder, so 0 tasks gives 1 and 3
        // tasks gives 3.
        int taskCount = DownloadTaskManager.getInstance().getTaskCount();
        return taskCount == 0 ? 1 : taskCount; // 空数据时显示一个空视图
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && DownloadTaskManager.getInstance().getTaskCount() == 0) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    /**
     * Flips the mode and rebinds every row so the checkbox and button visibility switch together.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    /**
     * Does nothing outside edit mode. Otherwise it flips the position's checked state, adds or
     * removes the task at that position, reports the new count and rebinds that one row so the
     * checkbox shows the change.
     */
    public void toggleSelection(int position) {
        if (editMode) {
            // 切换选中状态
            if (Boolean.TRUE.equals(checkedStates.get(position))) {
                checkedStates.put(position, false);
                selectedTasks.remove(DownloadTaskManager.getInstance().getTaskInfo(position));
            } else {
                checkedStates.put(position, true);
                if (!selectedTasks.contains(DownloadTaskManager.getInstance().getTaskInfo(position))) {
                    selectedTasks.add(DownloadTaskManager.getInstance().getTaskInfo(position));
                }
            }
            if(listener != null){
                listener.chooseCountBack(selectedTasks.size());
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Sets every current position to isSelect and adds each missing task or removes each task. For
     * example, with 4 tasks and one already selected, selectAll(true) adds 3 tasks and reports 4,
     * while selectAll(false) reports 0 for tasks that are still in the list.
     */
    public void selectAll(boolean isSelect) {
        for(int i = 0; i < DownloadTaskManager.getInstance().getTaskCount(); i++){
            checkedStates.put(i, isSelect);
            if(isSelect){
                if (!selectedTasks.contains(DownloadTaskManager.getInstance().getTaskInfo(i))) {
                    selectedTasks.add(DownloadTaskManager.getInstance().getTaskInfo(i));
                }
            }else{
                selectedTasks.remove(DownloadTaskManager.getInstance().getTaskInfo(i));
            }
        }
        notifyDataSetChanged();
        if(listener != null){
            listener.chooseCountBack(selectedTasks.size());
        }
    }

    /**
     * Returns the adapter's own list, so a caller's changes to it affect later counts and
     * selection checks.
     */
    public List<DownloadTask> getSelectedTasks() {
        return selectedTasks;
    }

    /**
     * Does nothing when nothing is selected. Otherwise it empties the list, sets positions 0 to
     * checkedStates.size()-1 to false and reports a count of 0.
     */
    public void clearSelection(){
        if(selectedTasks.size() != 0){
            selectedTasks.clear();
            for (int i = 0; i < checkedStates.size(); i++) {
                checkedStates.put(i, false);
            }
            if(listener != null){
                listener.chooseCountBack(selectedTasks.size());
            }
        }
    }
}
