/*
 * The row MainActivity.getWeather reads: wendu is shown with ℃ appended, and fengxiang and fengli
 * are joined by a space.
 */
package com.jalterel.browser.model.weather;

/**
 * Today's weather as shown on the home screen; the one stored row has id 1.
 */
public class TodayWeatherEntity {
    public Long id;
    public String name;
    public String city;
    public String wendu;
    public String fengli;
    public String fengxiang;
    public String weather;

    public TodayWeatherEntity() {
    }
}
