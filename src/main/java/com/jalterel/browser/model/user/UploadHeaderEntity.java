/*
 * Holds one public string field, imageUrl, with no logic.
 */
package com.jalterel.browser.model.user;

public class UploadHeaderEntity {
    public String imageUrl;
}
