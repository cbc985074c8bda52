/*
 * Groups six int fields with lists of FocusEntity, SignEntity and TaskEntity records; unset fields
 * stay 0 or null.
 */
package com.jalterel.browser.model.makemoneycenter;

import java.util.List;

public class CenterEntity
{
    public int isSign;

    public int signDays;

    public int bindphone;

    public int writeinvitecode;

    public int firstinvite;

    public int firstread;

    public List<FocusEntity> focusPicture;

    public List<SignEntity> sign;

    public List<TaskEntity> tasks;
}
