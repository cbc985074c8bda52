/*
 * Holds the new-user red packet amount that InitEntity carries as redPacket.
 */
package com.jalterel.browser.model.init;

/**
 * 新用户红包
 */
public class NewUserRedPacketEntity {
    public long redpacketamount;//0表示没得领了
}
