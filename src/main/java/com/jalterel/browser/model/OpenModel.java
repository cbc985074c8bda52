package com.jalterel.browser.model;

//启动时
public class OpenModel {//0 开启 1 不开启
    /**
     * Read at startup: 0 enables and 1 disables, the reverse of a boolean.
     */
    public int isOpen;
}
