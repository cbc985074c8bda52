/*
 * Carries the user profile and session token parsed from server replies and kept in the local
 * database; the public fields and the accessors reach the same values.
 */
package com.jalterel.browser.model.user;

/**
 * The logged-in user as the server sends it; stored by UserEntityDao under _id.
 */
public class UserEntity {
    /**
     * A local key only, boxed so it can be null before the row is stored; MainActivity looks up
     * the account by it.
     */
    public Long _id;
    public String token;
    public String userid;
    public String invitecode;
    public String nickname;
    public String headimgurl;
    public String phone;
    public String alipayaccount;
    public String realname;
    public int sex;
    public String age;
    public int isnewuser;

    public UserEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * token, userid and invitecode have getters but no setters; because they are public fields,
     * they can still be assigned directly.
     */
    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlipayaccount() {
        return alipayaccount;
    }

    public void setAlipayaccount(String alipayaccount) {
        this.alipayaccount = alipayaccount;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * sex is an int but age is a String, so an age is compared or shown as text.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getIsnewuser() {
        return isnewuser;
    }

    public void setIsnewuser(int isnewuser) {
        this.isnewuser = isnewuser;
    }

    public String getUserid() {
        return userid;
    }

    public String getInvitecode() {
        return invitecode;
    }
}
