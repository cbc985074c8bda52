/*
 * Plain holder of three public string fields, with no constructor or logic.
 */
package com.jalterel.browser.model.invite;

public class FriendEntity {
    public String nickname;
    public String invitetime;
    public String finishschedule;
}
