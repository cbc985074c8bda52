/*
 * Resolves the user's district: a district cached under the "ADDRESS" preference key is sent to
 * the caller first, then a one-shot AMap location request reports a newer one. The cache is read
 * and written through SpUtils, so later calls start from the last saved district. All results go
 * through DataCallback, the location part asynchronously, ending with onFinish.
 */
package com.jalterel.browser.model;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.SpUtils;

public class MainModel extends BaseModel<String> {
    /**
     * Replaced with a new client on every findLocalData call; the option field is rebuilt
     * alongside it.
     */
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    @Override
    public void findLocalData(String key, DataCallback<String> callback) {
        String addr = SpUtils.get(UserSession.application, "ADDRESS", "").toString();
        // The cached district goes out at once, so the caller may receive onData twice: this value
        // first, then a fresh one.
        if (!TextUtils.isEmpty(addr))
            callback.onData(addr);
        locationClient = new AMapLocationClient(UserSession.application);
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //设置定位回调监听器
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0) {
                    Log.i(MainModel.class.getName(), "==========" + location.getErrorCode() + " error info=" + location.getErrorInfo());
                    String oldAddr = SpUtils.get(UserSession.application, "ADDRESS", "").toString();
                    // Only a changed district is delivered and saved; e.g. stored "A" with fix "A"
                    // yields only onFinish, while fix "B" yields onData("B") and saves "B".
                    if (!TextUtils.equals(oldAddr, location.getDistrict())) {
                        callback.onData(location.getDistrict());
                        SpUtils.put(UserSession.application, "ADDRESS", location.getDistrict());
                    }
                } else {
                    // A null location or a nonzero error code sends a fixed failure text through
                    // onData, not onMessage, and leaves the cache untouched.
                    callback.onData("定位失败");
                }
                callback.onFinish();
            }
        });
        //启动定位
        locationClient.startLocation();
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(true);//单次定位
        mOption.setOnceLocationLatest(true);//单次定位时取最新的定位结果
        // Static setter, so the HTTP protocol applies to every option object, not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }
}
