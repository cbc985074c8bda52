/*
 * Start-up configuration in one object: navigation entries, reward settings for video, news and
 * search, guide picture, invite links, red packet and flags.
 */
package com.jalterel.browser.model.init;

import java.util.List;

public class InitEntity {
    public List<NavBarEntity> navbarManages;//菜单栏
    public ReadConfigEntity videoAward;//视频奖励配置
    public ReadConfigEntity newsAward;//资讯奖励配置
    public LoginSettingEntity loginPicture;//引导页
    public InviteSettingEntity invite;//分享
    public SearchConfigEntity searchAward;
    public int hasuser;//0老用户，1新用户,2老用户没充值过，3老用户已充值了
    public NewUserRedPacketEntity redPacket;
    public boolean channelCloudControl;//是否双通道开关
}
