/*
 * Drives the main screen: weather, news channels, location, user profile, the open switch and a
 * paid-search reward. Weather shows the locally stored copy first, then asks the network and saves
 * the fresh result; channels and location come only from local models through DataCallback. The
 * search reward is limited by a server config kept in the database and by three shared-preference
 * values, which searchRewardDue reads before a request and countSearchReward writes only after the
 * server answers 200.
 */
package com.jalterel.browser.presenter;

import android.util.Log;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.view.MainView;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.DataModel;
import com.jalterel.browser.model.MainModel;
import com.jalterel.browser.model.OpenModel;
import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.init.SearchConfigEntity;
import com.jalterel.browser.model.news.NewsChannelEntity;
import com.jalterel.browser.model.news.NewsChannelModel;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.model.weather.TodayWeatherEntity;
import com.jalterel.browser.model.weather.WeatherBaseEntity;
import com.jalterel.browser.model.weather.WeatherModel;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.util.CryptoUtil;
import com.jalterel.browser.util.DateUtils;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.util.Logger;
import com.jalterel.browser.util.SignatureUtils;
import com.jalterel.browser.util.SpUtils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class MainPresenter extends BasePresenter<MainView> {
    /** Preferences of the search reward: the last paid one, when the next may be paid, today's count. */
    private static final String SEARCH_REWARD_TIME = "SEARCH_REWARD_TIME";
    private static final String SEARCH_REWARD_NEXT = "SEARCH_REWARD_NEXT";
    private static final String SEARCH_REWARD_NUM = "SEARCH_REWARD_NUM";

    /**
     * Picks the random pause length in countSearchReward.
     */
    private final Random random = new Random();

    /**
     * 加载天气
     *
     * @param cityId 城市ID
     */
    public void loadWeather(String cityId) {
        // The cached weather is requested before the network one, so the view may get getWeather
        // twice: first the stored copy, then the fresh one.
        if (isViewAttached()) {
            getView().showLoading();
            loadLocalWeather(cityId);
            // The map runs ahead of the main-thread switch that subscribe adds, and turns the raw
            // response into the entity the view gets.
            subscribe(apiService.api.getWeather(cityId).map(new Function() {
                @Override
                public Object apply(Object o) throws Exception {
                    // The raw Function takes and returns Object, so the response is cast to
                    // WeatherBaseEntity here.
                    return toTodayWeather((WeatherBaseEntity) o);
                }

                public TodayWeatherEntity toTodayWeather(WeatherBaseEntity baseEntity) {
                    TodayWeatherEntity todayWeatherEntity = new TodayWeatherEntity();
                    todayWeatherEntity.city = baseEntity.data.city;
                    // name holds the requested city id, while city comes from the response.
                    todayWeatherEntity.name = cityId;
                    todayWeatherEntity.wendu = baseEntity.data.wendu;
                    // Only the first forecast entry is used; an empty list throws here, which
                    // RxJava turns into an error for the subscriber instead of onNext.
                    todayWeatherEntity.fengli = baseEntity.data.forecast.get(0).fengli;
                    todayWeatherEntity.fengxiang = baseEntity.data.forecast.get(0).fengxiang;
                    todayWeatherEntity.weather = baseEntity.data.forecast.get(0).type;
                    // Every saved record carries id 1.
                    todayWeatherEntity.id = 1l;
                    // The entity is stored before it is returned, so it is saved even if the view
                    // has detached by the time onNext runs.
                    DatabaseManager.getInstance(UserSession.application).saveWeather(todayWeatherEntity);
                    return todayWeatherEntity;
                }
            }), new ErrorHandlingSubscriber<TodayWeatherEntity>() {

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable throwable) {
                    if (isViewAttached()) {
                        getView().showErr(throwable.code, throwable.message);
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onNext(TodayWeatherEntity weatherEntity) {
                    if (isViewAttached()) {
                        getView().getWeather(weatherEntity);
                    }
                }
            });
        }
    }

    /**
     * 加载本地天气信息
     *
     * @param cityId 城市ID
     */
    private void loadLocalWeather(String cityId) {
        if (isViewAttached()) {
            getView().showLoading();
            // Weather comes from WeatherModel's local data keyed by the city id; a failure message
            // is shown as a toast, and an error is shown with its code.
            DataModel.request(WeatherModel.class).findLocalData(cityId, new DataCallback<TodayWeatherEntity>() {
                @Override
                public void onSuccess(TodayWeatherEntity weather) {
                    if (isViewAttached()) {
                        Log.i(MainPresenter.class.getName(),"============onSuccess==");
                        getView().getWeather(weather);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (isViewAttached()) {
                        getView().showToast(msg);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isViewAttached()) {
                        getView().showErr(code, msg);
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }
            });
        }
    }

    /**
     * 加载新闻频道
     */
    public void loadNewsChannel() {
        if (isViewAttached()) {
            // Channels are read from local data with an empty key; failures, errors and completion
            // are ignored.
            DataModel.request(NewsChannelModel.class).findLocalData("", new DataCallback<List<NewsChannelEntity>>() {
                @Override
                public void onSuccess(List<NewsChannelEntity> channels) {
                    if (isViewAttached()) {
                        getView().getNewsChannel(channels);
                    }
                }

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 加载位置信息
     */
    public void loadLocation() {
        if (isViewAttached()) {
            // The found location is passed on as its toString text; on failure, the failure
            // message itself is given to getLocation in its place.
            DataModel.request(MainModel.class).findLocalData("", new DataCallback() {
                @Override
                public void onSuccess(Object location) {
                    if (isViewAttached()) {
                        getView().getLocation(location.toString());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (isViewAttached()) {
                        getView().getLocation(msg);
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 加载个人信息
     */
    public void loadUserInfo(Map<String, String> params) {
        // params are sent unchanged as the JSON body. Code 200 hands the user to the view, 300
        // shows the message and logs out, and any other code only shows the message.
        if (isViewAttached()) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
            Observable<BaseEntity<UserEntity>> observable = apiService.api.getUserInfo(body);
            subscribe(observable, new ErrorHandlingSubscriber<BaseEntity<UserEntity>>() {
                @Override
                public void handleError(ExceptionHandle.ResponeThrowable throwable) {
                    // Errors are printed and logged with their code and message before being
                    // shown.
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(throwable);
                    Logger.info(MainActivity.class.getName(), "=====================getUserInfo=3333=CODE==" + throwable.code + "==message===" + throwable.message);
                    if (isViewAttached()) {
                        getView().showErr(throwable.code, throwable.message);
                    }
                }

                @Override
                public void onComplete() {
                    Logger.info(MainActivity.class.getName(), "=====================getUserInfo=5555=");
                    if (isViewAttached()) {
                    }
                }

                @Override
                public void onNext(BaseEntity<UserEntity> baseEntity) {
                    Logger.info(MainActivity.class.getName(), "=====================getUserInfo=4444=");
                    if (isViewAttached()) {
                        if (baseEntity.code == 200) {
                            getView().getUserInfo(baseEntity.data);
                            Logger.info(MainActivity.class.getName(), "=====================getUserInfo=1111=");
                        } else if (baseEntity.code == 300) {
                            getView().showToast(baseEntity.msg);
                            UserSession.logout();
                        } else {
                            getView().showToast(baseEntity.msg);
                        }
                    }
                }
            });
        }
    }


    public void reward() {
        // The config is read before the check and captured, so the same object decides whether to
        // ask and, on success, how long to pause.
        final SearchConfigEntity config = DatabaseManager.getInstance(UserSession.application).getSearchConfig();
        // An attached view and searchRewardDue must both agree before any request goes out;
        // otherwise the call does nothing.
        if (isViewAttached() && searchRewardDue(config)) {
            Map<String, String> params = new HashMap<>();
            // articleid is empty for the search reward, and type is "3".
            params.put("articleid", "");
            params.put("token", UserSession.getUserToken());
            params.put("type", "3");
            // sign is added last, so the signature covers only articleid, token and type.
            params.put("sign", SignatureUtils.toHex(CryptoUtil.digest(SignatureUtils.buildSignString(params).getBytes())));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
            Observable<BaseEntity<RewardEntity>> observable = apiService.api.reward(body);
            subscribe(observable, new ErrorHandlingSubscriber<BaseEntity<RewardEntity>>() {
                @Override
                public void onNext(BaseEntity<RewardEntity> baseEntity) {
                    if (isViewAttached()) {
                        if (baseEntity.code == 200) {
                            // Only a 200 answer counts toward today's limit and starts the pause;
                            // other codes are dropped without a message.
                            countSearchReward(config);
                            getView().rewardSuccess(baseEntity.data.reward);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {

                    }
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable throwable) {
                    if (isViewAttached()) {
                        getView().showErr(throwable.code, throwable.message);
                    }
                }
            });
        }
    }

    /**
     * A search pays when the saved config awards coins, a user is logged in, the pause after the
     * last paid search (stoptimebegin to stoptimeend seconds) is over and today's count is under
     * dayawardtimes.
     */
    private boolean searchRewardDue(SearchConfigEntity config) {
        // A missing config, an award amount of zero or less, or no logged-in user ends the check
        // before the preferences are read.
        if (config == null || config.awardamount <= 0 || UserSession.getCurrentUser() == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // With no stored next time, the default of 0 lets the first reward through at once.
        long next = (Long) SpUtils.get(UserSession.context, SEARCH_REWARD_NEXT, 0L);
        // Example: with dayawardtimes 5 and five rewards paid today, the check fails even after
        // the pause ends.
        return now >= next && searchRewardsToday(now) < config.dayawardtimes;
    }

    /** Counts a paid search and starts the pause before the next one. */
    private void countSearchReward(SearchConfigEntity config) {
        long now = System.currentTimeMillis();
        // The pause in seconds is drawn from stoptimebegin through stoptimeend inclusive. With 30
        // and 60, nextInt(31) adds 0 to 30, giving 30 to 60. If stoptimeend is below
        // stoptimebegin, the bound is 1 and the pause is exactly stoptimebegin.
        int pause = config.stoptimebegin + random.nextInt(Math.max(0, config.stoptimeend - config.stoptimebegin) + 1);
        // Today's count is read before SEARCH_REWARD_TIME is overwritten, because it compares
        // against the previous paid time; a reward after a day change thus stores 1, not the old
        // count plus one.
        SpUtils.put(UserSession.context, SEARCH_REWARD_NUM, searchRewardsToday(now) + 1);
        SpUtils.put(UserSession.context, SEARCH_REWARD_TIME, now);
        // The 1000L makes the seconds-to-milliseconds product use long arithmetic.
        SpUtils.put(UserSession.context, SEARCH_REWARD_NEXT, now + pause * 1000L);
    }

    private int searchRewardsToday(long now) {
        // The casts require the stored values to be a Long and an Integer.
        long last = (Long) SpUtils.get(UserSession.context, SEARCH_REWARD_TIME, 0L);
        // The stored count holds only when compareDays returns 0 for the last paid time and now;
        // any other result means a count of 0.
        return DateUtils.compareDays(last, now) == 0 ? (Integer) SpUtils.get(UserSession.context, SEARCH_REWARD_NUM, 0) : 0;
    }

    /**
     * 检查是否开启
     */
    public void checkOpen() {
        if (isViewAttached()) {
            // Code 200 passes the server's isOpen value on; any other code and any error both
            // report 1 instead.
            Observable<BaseEntity<OpenModel>> observable = apiService.api.checkOpen();
            subscribe(observable, new ErrorHandlingSubscriber<BaseEntity<OpenModel>>() {
                @Override
                public void onNext(BaseEntity<OpenModel> baseEntity) {
                    if (isViewAttached()) {
                        if (baseEntity.code == 200) {
                            getView().isOpen(baseEntity.data.isOpen);
                            Log.i(MainPresenter.class.getName(),"======open=="+baseEntity.data.isOpen);
                        } else {
                            getView().isOpen(1);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {

                    }
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable throwable) {
                    if (isViewAttached()) {
                        getView().showErr(throwable.code, throwable.message);
                        getView().isOpen(1);
                    }
                }
            });
        }
    }


}
