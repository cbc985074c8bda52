/*
 * Extends BaseView with callbacks that deliver the home screen's data: weather, news channels,
 * location text, user info, a reward amount and an int open flag.
 */
package com.jalterel.browser.view;

import com.jalterel.browser.model.news.NewsChannelEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.model.weather.TodayWeatherEntity;
import java.util.List;

/**
 * The home screen.
 */
public interface MainView extends BaseView {
    void getWeather(TodayWeatherEntity weather);

    void getNewsChannel(List<NewsChannelEntity> channels);

    void getLocation(String location);

    void getUserInfo(UserEntity user);

    void rewardSuccess(int reward);

    void isOpen(int isOpen);
}
