/*
 * Looks up one stored TodayWeatherEntity by key through the DatabaseManager singleton and reports
 * it to a DataCallback.
 */
package com.jalterel.browser.model.weather;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.model.BaseModel;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;

public class WeatherModel extends BaseModel<TodayWeatherEntity> {

    @Override
    public void findLocalData(String key, DataCallback<TodayWeatherEntity> callback) {

        // key picks the stored weather. On a miss only onComplete is called,
        // never onSuccess.
        TodayWeatherEntity entity = DatabaseManager.getInstance(UserSession.application).getWeather(key);
        // Callback is used without a null check, so callers must pass one; on a hit it gets
        // onSuccess, then onComplete.
        if (entity != null){
            callback.onSuccess(entity);
            callback.onComplete();
        }else {
            callback.onComplete();
        }
    }
}
