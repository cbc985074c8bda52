/*
 * Three public int fields, each defaulting to 0, with no logic.
 */
package com.jalterel.browser.model.makemoneycenter;

public class SignEntity {
    public int day;
    public int flag;
    public int num;
}
