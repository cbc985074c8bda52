/*
 * Pairs an int status and a desc string with one WeatherEntity.
 */
package com.jalterel.browser.model.weather;

public class WeatherBaseEntity {

    public int status;
    public String desc;

    public WeatherEntity data;

}
