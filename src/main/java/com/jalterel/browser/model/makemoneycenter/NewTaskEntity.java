/*
 * Plain holder of two int and two string public fields, with no logic.
 */
package com.jalterel.browser.model.makemoneycenter;

public class NewTaskEntity
{
    
    
    public int taskId;
    public String taskName;
    public String rewardNum;
    public int taskStatus;



}
