package com.jalterel.browser.model;

/**
 * Reward outcome holding the coins earned now and the limit-related remainder.
 */
public class RewardEntity {
    public int reward;//当前获取的大象币
    public int rewardlimit;//达到上限 剩余小号
}
