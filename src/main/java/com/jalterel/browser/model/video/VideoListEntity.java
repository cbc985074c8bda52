/*
 * Holds a string-keyed map of VideoEntity records, with no logic.
 */
package com.jalterel.browser.model.video;

import java.util.Map;

public class VideoListEntity {

    public Map<String,VideoEntity> articles;


}
