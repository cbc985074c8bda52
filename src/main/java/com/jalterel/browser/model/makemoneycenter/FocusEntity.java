/*
 * Plain holder of three string and two int public fields, with no logic.
 */
package com.jalterel.browser.model.makemoneycenter;

public class FocusEntity
{
    public String title;

    public String pictureurl;

    public String rewardurl;

    public int channel;

    public int rewardtype;
}
