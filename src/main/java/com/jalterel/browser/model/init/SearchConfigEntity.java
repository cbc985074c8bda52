/*
 * Search reward settings that InitEntity carries as searchAward: a begin/end pause-time pair, an
 * award amount and a daily count, public and also behind getters and setters.
 */
package com.jalterel.browser.model.init;

/**
 * 搜索奖励配置
 */
public class SearchConfigEntity {
    public Long _id;
    public int stoptimebegin;//停顿时间
    public int  stoptimeend;
    public int  awardamount;//奖励大象币
    public int dayawardtimes;//每天奖励n次


    /**
     * Order is id, stoptimebegin, stoptimeend, awardamount, dayawardtimes; with four ints in a
     * row, argument swaps are not caught by the compiler.
     */
    public SearchConfigEntity(Long _id, int stoptimebegin, int stoptimeend, int awardamount, int dayawardtimes) {
        this._id = _id;
        this.stoptimebegin = stoptimebegin;
        this.stoptimeend = stoptimeend;
        this.awardamount = awardamount;
        this.dayawardtimes = dayawardtimes;
    }

    /**
     * Leaves _id null and the four int settings at 0.
     */
    public SearchConfigEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getStoptimebegin() {
        return stoptimebegin;
    }

    public void setStoptimebegin(int stoptimebegin) {
        this.stoptimebegin = stoptimebegin;
    }

    public int getStoptimeend() {
        return stoptimeend;
    }

    public void setStoptimeend(int stoptimeend) {
        this.stoptimeend = stoptimeend;
    }

    public int getAwardamount() {
        return awardamount;
    }

    public void setAwardamount(int awardamount) {
        this.awardamount = awardamount;
    }

    public int getDayawardtimes() {
        return dayawardtimes;
    }

    public void setDayawardtimes(int dayawardtimes) {
        this.dayawardtimes = dayawardtimes;
    }
}
