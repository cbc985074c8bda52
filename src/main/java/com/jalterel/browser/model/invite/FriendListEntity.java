/*
 * Pairs the int pages value with a list of FriendEntity records, with no logic.
 */
package com.jalterel.browser.model.invite;

import java.util.List;

public class FriendListEntity
{
    public int pages;

    public List<FriendEntity> list;
}
