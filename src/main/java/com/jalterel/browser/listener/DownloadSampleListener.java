package com.jalterel.browser.listener;

import com.liulishuo.filedownloader.a_2;

public class DownloadSampleListener extends com.liulishuo.filedownloader.e.c {


    public DownloadSampleListener(com.liulishuo.filedownloader.e.b listener) {
        super(listener);
    }

    /**
     * Always returns null, whatever the task.
     */
    @Override
    protected com.liulishuo.filedownloader.e.a a(a_2 task) {
        return null;
    }

    /**
     * Delegates unchanged to the superclass; byte counts here are ints.
     */
    @Override
    public void a_(a_2 task, int soFarBytes, int totalBytes) {
        super.a_(task, soFarBytes, totalBytes);
    }
}
