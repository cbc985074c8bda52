/*
 * Holds a single public string, file; VideoEntity uses it as a map value.
 */
package com.jalterel.browser.model.news;

public class ThumbnailsEntity {

    public String file;
}
