/*
 * Plain holder of public fields: six strings plus the channel and redirecttype ints; score and
 * status are strings, not numbers.
 */
package com.jalterel.browser.model.makemoneycenter;

public class TaskEntity
{
    public String title;

    public String taskdesc;

    public int channel;

    public String score;

    public String buttondesc;

    public String status;

    public String redirecturl;

    public int redirecttype;

}
