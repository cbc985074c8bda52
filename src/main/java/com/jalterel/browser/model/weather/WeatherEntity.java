/*
 * The weather reply for one city; each forecast entry holds one day's wind and sky type.
 */
package com.jalterel.browser.model.weather;

import java.util.List;

/**
 * A city's weather: the temperature now and the forecast, today first.
 */
public class WeatherEntity {
    public String city;
    public String wendu;
    public List<ForecastEntity> forecast;

    public static class ForecastEntity {
        public String fengli;
        public String fengxiang;
        public String type;
    }
}
