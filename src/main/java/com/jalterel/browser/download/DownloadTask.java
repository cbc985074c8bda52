/*
 * Holds one download record as DatabaseManager returns it and DownloadTaskManager keeps it in
 * memory: its id, status, name, source URL, save path, MIME type and size.
 */
package com.jalterel.browser.download;

public class DownloadTask {
    /**
     * Boxed Long; DownloadTaskManager compares it with int ids by unboxing, and it matches the id
     * that FileDownloadUtils.generateId gives for this record's url and path.
     */
    private Long taskId;
    /**
     * Plain int; the shown manager code reads live status from FileDownloader, not from this
     * field.
     */
    private int status;
    /**
     * 下载的文件名
     */
    private String name;
    /**
     * 下载地址
     */
    private String url;
    /**
     * 下载文件保存路径
     */
    private String path;

    /**
     * 下载文件类型
     */
    private String mimeType;
    /**
     * 下载文件大小
     */
    private long size;

    public final static String KEY_TASK_ID = "taskId";
    public final static String KEY_NAME = "name";
    public final static String KEY_URL = "url";
    public final static String KEY_PATH = "path";

    /**
     * Arguments are stored in the order given, without checks, so a null name or path stays null.
     */
    public DownloadTask(Long taskId, int status, String name, String url, String path, String mimeType, long size) {
        this.taskId = taskId;
        this.status = status;
        this.name = name;
        this.url = url;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    /**
     * Leaves every reference field null, status 0 and size 0 until the setters run.
     */
    public DownloadTask() {
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
