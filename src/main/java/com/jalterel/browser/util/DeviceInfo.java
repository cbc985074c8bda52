/*
 * Collects app version, hardware, network and telephony identifiers for the device and packs them
 * into one JSON string. getDeviceInfoJson calls the other getters, mostly with
 * UserSession.application, so that field must be set before it runs. Most getters catch exceptions
 * and return a fallback (zero, null, an empty string or a fixed default) instead of throwing. The
 * telephony and serial reads first check READ_PHONE_STATE through hasPermission.
 */
package com.jalterel.browser.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalterel.browser.ui.UserSession;
import com.ta.utdid2.device.UTDevice;
import com.umeng.analytics.AnalyticsConfig;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceInfo {

	/**
	 * Returns 0 when the package info cannot be read.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (Exception ex) {

		}
		return versionCode;
	}

	/**
	 * Returns null when the package info cannot be read.
	 */
	public static String getVersionName(Context context) {
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception ex) {

		}
		return versionName;
	}

	/**
	 * Finds the interface named wlan0 in any letter case and writes each hardware-address byte as
	 * two uppercase hex digits joined by colons; for example, bytes 0x1A and 0x2B give '1A:2B'.
	 * Returns an empty string when that interface has no hardware address. Returns the default
	 * below when no such interface exists or enumeration throws.
	 */
	public static String getMacAddress() {
		String result = "02:00:00:00:00:00";
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (nif.getName().equalsIgnoreCase("wlan0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null) {
						return "";
					}

					StringBuilder mac = new StringBuilder();
					for (byte b : macBytes) {
						mac.append(String.format("%02X:", b));
					}

					if (mac.length() > 0) {
						// Drops the trailing colon left by the loop, and is skipped for a
						// zero-length address.
						mac.deleteCharAt(mac.length() - 1);
					}
					return mac.toString();
				}
			}

		} catch (Exception ex) {

		}
		return result;
	}

	/**
	 * Has three outcomes: an empty string without a WifiManager, the literal 'NULL' without
	 * connection info, and otherwise whatever getBSSID returns. Unlike most getters here it does
	 * not catch exceptions.
	 */
	public static String getWifiBssid() {
		WifiManager wifiManager = (WifiManager) UserSession.application.getSystemService(Context.WIFI_SERVICE);
		String bssid = "";
		if (wifiManager == null) {
			bssid = "";
		} else {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo == null) {
				bssid = "NULL";
			} else {
				bssid = wifiInfo.getBSSID();
			}
		}
		return bssid;
	}
	/**
	 * Returns 0 when the system brightness setting is missing.
	 */
	public static int getScreenBrightness(Context context) {
		int screenbrightness = 0;
		ContentResolver contentResolver = context.getContentResolver();
		try {
			screenbrightness = Settings.System.getInt(contentResolver,
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
		}

		return screenbrightness;
	}

	/**
	 * 获取IMEI号
	 */
	public static final String getImei(Context context) {
		// Stays empty when the permission is missing, the device id is null or the lookup throws.
		String imei = "";
		try {
			if (hasPermission(context,
					"android.permission.READ_PHONE_STATE")) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				imei = telephonyManager.getDeviceId();
				if (imei == null) {
					imei = "";
				}
			}
		} catch (Exception ex) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
		}
		return imei;
	}

	/**
	 * 获取IMSI号
	 */
	public static String getImsi(Context context) {
		// Uses the same fallbacks as getImei but reads the subscriber id instead.
		String imsi = "";
		try {
			if (hasPermission(context,
					"android.permission.READ_PHONE_STATE")) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				imsi = telephonyManager.getSubscriberId();
				if (imsi == null) {
					imsi = "";
				}
			}
		} catch (Exception ex) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
		}
		return imsi;
	}

	/**
	 * 获取设备序列号
	 */
	public static String getSerialNumber(Context context) {
		String serial = "";
		try {
			// From API 26 the serial is read through Build.getSerial, and only with
			// READ_PHONE_STATE granted. Older versions read the Build.SERIAL field with no
			// permission check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (hasPermission(context,
						"android.permission.READ_PHONE_STATE")) {
					serial = Build.getSerial();
				}
			} else {
				serial = Build.SERIAL;
			}
		} catch (Exception ex) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
		}
		return serial;
	}

	/**
	 * 判断App是否具有权限
	 */
	private static boolean hasPermission(Context context, String permission) {
		// Any failure during the check counts as not granted.
		try {
			PackageManager pm = context.getPackageManager();
			return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception ex) {

		}
		return false;
	}

	public static String getDeviceInfoJson() {

		String cpuABI = "";
		// On API 21 and later every supported ABI is listed. Earlier versions only have the
		// primary and secondary ABI fields.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cpuABI = buildCpuAbis(Build.SUPPORTED_ABIS);
		} else {
			cpuABI = buildCpuAbis(Build.CPU_ABI, Build.CPU_ABI2);
		}

		// The raw map is filled with string values under fixed keys, which become the JSON field
		// names once it is passed to JsonUtils.toJson.
		Map map = new HashMap();
		map.put("serial", getSerialNumber(UserSession.application));
		map.put("model", Build.MODEL);
		map.put("display", Build.DISPLAY);
		map.put("cpuabi", cpuABI);
		map.put("manufacturer", Build.MANUFACTURER);
		map.put("brand", Build.BRAND);
		map.put("hardware", Build.HARDWARE);
		map.put("product", Build.PRODUCT);
		map.put("wifimac", getMacAddress());
		map.put("apmac", getWifiBssid());
		map.put("channel", AnalyticsConfig.getChannel(UserSession.application));
		map.put("appversion", getVersionName(UserSession.application));

		map.put("cpucount", String.valueOf(CpuInfo.getCpuCount()));
		map.put("screen", DensityUtils.getScreenWidth(UserSession.application) + "x" + DensityUtils.getScreenHeight(UserSession.application));
		map.put("network", NetworkUtils.getNetworkType(UserSession.application));
		map.put("brightness", String.valueOf(getScreenBrightness(UserSession.application)));

		map.put("adid", Settings.Secure.getString(UserSession.application.getContentResolver(), Settings.Secure.ANDROID_ID));
		map.put("os", "android");
		// Falls back to the IMSI when no IMEI is available, and calls getImei a second time to
		// fill the value.
		map.put("imei", TextUtils.isEmpty(getImei(UserSession.application)) ? getImsi(UserSession.application) : getImei(UserSession.application));
		map.put("deviceid", UTDevice.getUtdid(UserSession.application));
		return JsonUtils.toJson(map);
	}

	/**
	 * Joins the given ABIs with commas and no trailing separator. For example, ('arm64-v8a',
	 * 'armeabi-v7a') gives 'arm64-v8a,armeabi-v7a', and an empty array gives an empty string.
	 */
	private static String buildCpuAbis(String... abis) {
		StringBuffer cpuAbis = new StringBuffer();
		for (int i = 0; i < abis.length; i++) {
			cpuAbis.append(abis[i]);
			if (i != abis.length - 1) {
				cpuAbis.append(",");
			}
		}
		return cpuAbis.toString();
	}

}
