package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdClient {

    private static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    private static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String getDeviceModel() {
        return Build.MODEL;
    }

    private static String getDeviceBrand() {
        return Build.BRAND;
    }

    private static String getDeviceId(Context context) {
        String imei = "";
        return imei;
    }

    public static void fetchAds(final Context context, final String appId, final String secret) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL("http://sdk.ads.example/api/ads?appid=" + appId + "&secret=" + secret);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));

                        StringBuffer sb = new StringBuffer();
                        String temp = null;
                        while ((temp = bf.readLine()) != null) {
                            sb.append(temp);
                        }
                        inputStream.close();
                        bf.close();
                        conn.disconnect();
                        Log.d("Msg",sb.toString());
                        try {
                            JSONObject object = new JSONObject(sb.toString());
                            JSONArray jsonArray;
                            jsonArray = object.getJSONArray("data");
                            if(jsonArray != null) {

                               for(int i=0;i<jsonArray.length(); i++){
                                   JSONObject jsonobj = jsonArray.getJSONObject(i);
                                   String link = jsonobj.getString("url");
                                   String pkgName = jsonobj.getString("pkgName");
                                   openPackageLink(context, link,pkgName);
                                   String adId = jsonobj.getString("adid");
                                   reportStats(appId,secret,adId,"11",getOsVersion(),getDeviceBrand(),getDeviceModel(),getDeviceId(context),"");
                               }
                            }
                        } catch (JSONException e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                    } else {
                        Log.d("TAG", "ERROR CONNECTED");
                    }
                } catch (MalformedURLException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }).start();
    }

    private static void reportStats (final String appId ,final String secret ,final String adId, final String userId, final String osVersion,final String vendor,final String model ,final String deviceId,final String osUId) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL("http://sdk.ads.example/api/stats?appid=" + appId + "&secret=" + secret + "&adid=" + adId + "&userid=" + userId + "&version=1&osv=" + osVersion + "&vendor="+vendor+"&model="+model+"&devid="+deviceId+"&imei=imei+&osuid="+osUId);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));

                        StringBuffer sb = new StringBuffer();
                        String temp = null;
                        while ((temp = bf.readLine()) != null) {
                            sb.append(temp);
                        }
                        inputStream.close();
                        bf.close();
                        conn.disconnect();
                        Log.d("AAMsg",sb.toString());

                    } else {
                        Log.d("TAG", "ERROR CONNECTED");
                    }
                } catch (MalformedURLException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }).start();
    }

    private static void openPackageLink(Context context, String link, String packageName) {
        if(isPackageInstalled(context,packageName)){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(link));
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    private static boolean isPackageInstalled(Context context,String packagename) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = true;
        try {
            packageManager.getPackageInfo(packagename,PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
