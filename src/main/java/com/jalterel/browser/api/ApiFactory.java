/*
 * Builds one Retrofit client that turns the two annotated interfaces into live request objects,
 * parses replies with Gson and returns each call as an RxJava 2 Observable. getInstance works out
 * the base URL on every call and rebuilds the client only when that URL differs from the one it
 * was built with, so a new baseUrl takes effect on the next getInstance. Callers use the public
 * api and service proxies directly, or the forwarding methods at the bottom, which call service
 * unchanged. A request runs only when its Observable is subscribed.
 */
package com.jalterel.browser.api;

import com.jalterel.browser.R;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.OpenModel;
import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.account.BudgetListEntity;
import com.jalterel.browser.model.account.CashRecordListEntity;
import com.jalterel.browser.model.account.TXEntity;
import com.jalterel.browser.model.commodity.CommodityCardEntity;
import com.jalterel.browser.model.init.InitEntity;
import com.jalterel.browser.model.invite.FriendListEntity;
import com.jalterel.browser.model.makemoneycenter.CenterEntity;
import com.jalterel.browser.model.news.NewsDetialEntity;
import com.jalterel.browser.model.news.NewsListEntity;
import com.jalterel.browser.model.search.HotWordEntity;
import com.jalterel.browser.model.user.AccountEntity;
import com.jalterel.browser.model.user.UploadHeaderEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.model.video.VideoListEntity;
import com.jalterel.browser.model.weather.WeatherBaseEntity;
import com.jalterel.browser.ui.UserSession;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's servers: the backend, and the news, video, weather and suggestion feeds it reads.
 * The base URL is the string resource api_base_url unless {@link #baseUrl} is set.
 */
public class ApiFactory {

    /** Feed, weather and account calls. */
    public interface Api {
        /**
         * Most backend calls send their parameters as a RequestBody the caller has already built,
         * and get the reply wrapped in BaseEntity; the feed calls below take query parameters and
         * return their own top-level types.
         */
        @POST("user/account")
        Observable<BaseEntity<AccountEntity>> getAccount(@Body RequestBody body);

        /**
         * Unlike the backend calls, this reply is not wrapped in BaseEntity.
         */
        @GET("weather")
        Observable<WeatherBaseEntity> getWeather(@Query("citykey") String cityId);

        @POST("user/info")
        Observable<BaseEntity<UserEntity>> getUserInfo(@Body RequestBody body);

        @POST("reward")
        Observable<BaseEntity<RewardEntity>> reward(@Body RequestBody body);

        /**
         * Takes no parameters or body, so the server's reply alone decides the answer.
         */
        @GET("open")
        Observable<BaseEntity<OpenModel>> checkOpen();

        /**
         * appKey, cid and page are all strings, so a page number must be turned into text first,
         * for example page 2 as "2".
         */
        @GET("news/list")
        Observable<NewsListEntity> getNewsList(@Query("appkey") String appKey, @Query("cid") String cid,
                                               @Query("page") String page);

        @GET("news/detail")
        Observable<NewsDetialEntity> getNewsDetail(@Query("id") String id);

        @GET("video/list")
        Observable<VideoListEntity> getVideoList(@Query("appkey") String appKey, @Query("cid") String cid,
                                                 @Query("page") String page);

        /**
         * A detail reply reuses the list's reply type.
         */
        @GET("video/detail")
        Observable<VideoListEntity> getVideoDetail(@Query("id") String id);
    }

    /** Coin centre, cash, invite and start-up calls, and those ApiFactory offers itself. */
    public interface Service {
        @POST("budget/list")
        Observable<BaseEntity<BudgetListEntity>> budgetList(@Body RequestBody body);

        @POST("budget/submit")
        Observable<BaseEntity> submitBudget(@Body RequestBody body);

        @GET("init")
        Observable<BaseEntity<InitEntity>> initData();

        @POST("friend/list")
        Observable<BaseEntity<FriendListEntity>> friendList(@Body RequestBody body);

        @POST("withdraw")
        Observable<BaseEntity<TXEntity>> withdraw(@Body RequestBody body);

        /**
         * The reply's data is a list of cards rather than a single object.
         */
        @POST("goods/list")
        Observable<BaseEntity<List<CommodityCardEntity>>> goodsList(@Body RequestBody body);

        @POST("cash/records")
        Observable<BaseEntity<CashRecordListEntity>> cashRecords(@Body RequestBody body);

        @POST("center/info")
        Observable<BaseEntity<CenterEntity>> centerInfo(@Body RequestBody body);

        @POST("center/sign")
        Observable<BaseEntity<RewardEntity>> signReward(@Body RequestBody body);

        @POST("feedback")
        Observable<BaseEntity<BudgetListEntity>> feedback(@Body RequestBody body);

        @GET("search/hotwords")
        Observable<BaseEntity<List<HotWordEntity>>> getHotWords();

        /**
         * Every map entry becomes one query parameter; the untyped JSON array that comes back is
         * parsed into Gson's generic values, such as maps, lists, strings and numbers.
         */
        @GET("search/suggestions")
        Observable<List<Object>> getSuggestions(@QueryMap Map<String, String> params);

        @POST("sms/send")
        Observable<BaseEntity> sendMessage(@Body RequestBody body);

        @POST("user/mobile")
        Observable<BaseEntity> bindMobile(@Body RequestBody body);

        @POST("user/invite")
        Observable<BaseEntity<UserEntity>> invite(@Body RequestBody body);

        @POST("user/login")
        Observable<BaseEntity<UserEntity>> login(@Body RequestBody body);

        @POST("user/edit")
        Observable<BaseEntity> editUserInfo(@Body RequestBody body);

        /**
         * A multipart upload: the token and user id travel in the query string, and the image is
         * the only part.
         */
        @Multipart
        @POST("user/header")
        Observable<BaseEntity<UploadHeaderEntity>> uploadHeader(@Query("token") String token, @Query("id") String userId,
                                                                @Part MultipartBody.Part file);
    }

    private static final String APP_KEY = "browser";
    /** Overrides the string resource api_base_url when set. */
    public static String baseUrl;
    /**
     * The client built most recently; it is replaced whenever the resolved base URL changes.
     */
    private static ApiFactory instance;

    public final Api api;
    public final Service service;
    /**
     * The base URL this instance was built with, compared on each getInstance.
     */
    private final String url;

    private ApiFactory(String url) {
        this.url = url;
        // Retrofit requires the base URL to end with '/', or baseUrl throws
        // IllegalArgumentException; the relative paths above are appended after it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Both proxies come from the one Retrofit, so they share its converters, call adapter and
        // base URL.
        api = retrofit.create(Api.class);
        service = retrofit.create(Service.class);
    }

    public static synchronized ApiFactory getInstance() {
        // The string resource is read only when baseUrl is null, and reading it needs
        // UserSession.context to be set first.
        String url = baseUrl != null ? baseUrl : UserSession.context.getString(R.string.api_base_url);
        // Example: if baseUrl is set after a first call, the URLs differ, so a fresh client is
        // built and the old instance is dropped; equal URLs reuse the old one. synchronized keeps
        // two threads from building a client at the same time.
        if (instance == null || !instance.url.equals(url)) {
            instance = new ApiFactory(url);
        }
        return instance;
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    /**
     * These methods forward to the service proxy unchanged; they add no parameters and no
     * threading.
     */
    public Observable<BaseEntity<BudgetListEntity>> feedback(RequestBody body) {
        return service.feedback(body);
    }

    public Observable<BaseEntity<List<HotWordEntity>>> getHotWords() {
        return service.getHotWords();
    }

    public Observable<List<Object>> getSuggestions(Map<String, String> params) {
        return service.getSuggestions(params);
    }

    public Observable<BaseEntity> sendMessage(RequestBody body) {
        return service.sendMessage(body);
    }

    public Observable<BaseEntity> bindMobile(RequestBody body) {
        return service.bindMobile(body);
    }

    public Observable<BaseEntity<UserEntity>> invite(RequestBody body) {
        return service.invite(body);
    }

    public Observable<BaseEntity<UserEntity>> login(RequestBody body) {
        return service.login(body);
    }

    public Observable<BaseEntity> editUserInfo(RequestBody body) {
        return service.editUserInfo(body);
    }

    public Observable<BaseEntity<UploadHeaderEntity>> uploadHeader(String token, String userId, MultipartBody.Part file) {
        return service.uploadHeader(token, userId, file);
    }
}
