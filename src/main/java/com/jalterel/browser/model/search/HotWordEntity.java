/*
 * Two public string fields, with no constructor or logic.
 */
package com.jalterel.browser.model.search;

public class HotWordEntity
{
   public String hot_word;

    public String hot_word_num;

}
