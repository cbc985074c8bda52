/*
 * One navigation bar entry (icon address, title, reward page address) with a nullable id; fields
 * are public and also exposed through getters and setters.
 */
package com.jalterel.browser.model.init;

public class NavBarEntity {
    public Long _id;
    public String iconurl;
    public String title;
    public String rewardurl;//奖励页的地址

    /**
     * Takes id, icon address, title and reward address in that order; with three adjacent String
     * parameters, swapped arguments compile silently.
     */
    public NavBarEntity(Long _id, String iconurl, String title, String rewardurl) {
        this._id = _id;
        this.iconurl = iconurl;
        this.title = title;
        this.rewardurl = rewardurl;
    }

    public NavBarEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRewardurl() {
        return rewardurl;
    }

    public void setRewardurl(String rewardurl) {
        this.rewardurl = rewardurl;
    }
}
