/*
 * Reward settings object that InitEntity uses for both video and news rewards: six int settings
 * and a nullable id, as public fields with matching getters and setters.
 */
package com.jalterel.browser.model.init;

public class ReadConfigEntity {
    /**
     * Boxed Long, so an unset id is null, while the int settings default to 0.
     */
    public Long _id;
    public int cycletime;
    public int gonumberbegin;
    public int  gonumberend;
    public int  awardamount;
    public int  oneawardtimes;
    public int  dayawardtimes;

    /**
     * Parameter order is id, cycletime, gonumberbegin, gonumberend, awardamount, oneawardtimes,
     * dayawardtimes; all six after the id are int, so a swapped pair compiles without error and
     * only shows up as wrong values.
     */
    public ReadConfigEntity(Long _id, int cycletime, int gonumberbegin, int gonumberend, int awardamount, int oneawardtimes, int dayawardtimes) {
        this._id = _id;
        this.cycletime = cycletime;
        this.gonumberbegin = gonumberbegin;
        this.gonumberend = gonumberend;
        this.awardamount = awardamount;
        this.oneawardtimes = oneawardtimes;
        this.dayawardtimes = dayawardtimes;
    }

    /**
     * Leaves _id null and every int at 0 until the setters or direct field writes fill them.
     */
    public ReadConfigEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getCycletime() {
        return cycletime;
    }

    public void setCycletime(int cycletime) {
        this.cycletime = cycletime;
    }

    public int getGonumberbegin() {
        return gonumberbegin;
    }

    public void setGonumberbegin(int gonumberbegin) {
        this.gonumberbegin = gonumberbegin;
    }

    public int getGonumberend() {
        return gonumberend;
    }

    public void setGonumberend(int gonumberend) {
        this.gonumberend = gonumberend;
    }

    public int getAwardamount() {
        return awardamount;
    }

    public void setAwardamount(int awardamount) {
        this.awardamount = awardamount;
    }

    public int getOneawardtimes() {
        return oneawardtimes;
    }

    public void setOneawardtimes(int oneawardtimes) {
        this.oneawardtimes = oneawardtimes;
    }

    public int getDayawardtimes() {
        return dayawardtimes;
    }

    public void setDayawardtimes(int dayawardtimes) {
        this.dayawardtimes = dayawardtimes;
    }
}
