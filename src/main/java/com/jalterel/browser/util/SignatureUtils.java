/*
 * Produces MD5 hex digests, and a query-style string built from request parameters sorted by key.
 */
package com.jalterel.browser.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class SignatureUtils {

	/**
	 * Hashes the UTF-8 bytes of the string into 32 lowercase hex characters. Any failure,
	 * including a null argument, is rethrown wrapped in a RuntimeException.
	 */
	public static String md5(String string) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(string.getBytes("utf-8"));
			return toHex(bytes);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String toHex(byte[] bytes) {

		final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
		StringBuilder ret = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Writes the high nibble first. The mask stops sign extension from reaching the index,
			// so byte -1 gives 'ff' and 0x3F gives '3f'.
			ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
			ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
		}
		return ret.toString();
	}

	public static String buildSignString(Map<String, String> paramsMap) {
		// Keys sort by String.compareTo, so 'B' comes before 'a', and a null key makes the
		// comparator throw.
		TreeMap<String, String> map = new TreeMap<>(
				new Comparator<String>() {
					@Override
					public int compare(String obj1, String obj2) {
						return compareKeys(obj1, obj2);
					}

					public int compareKeys(String obj1, String obj2) {
						return obj1.compareTo(obj2);
					}

				});
		if (paramsMap != null) {
			map.putAll(paramsMap);
		}

		StringBuilder signSource = new StringBuilder();
		// Pairs whose value is null or empty are left out. For {b=2, a=1, c=''} the result is
		// 'a=1&b=2' once the trailing '&' is cut below.
		for (String key : map.keySet()) {
			Object object = map.get(key);
			if (object == null || TextUtils.isEmpty(object.toString())) {
				map.put(key, "");
			} else {
				signSource.append(key).append("=")
						.append(object.toString()).append("&");
			}
		}
		// No parameter contributed: nothing to strip
		if (signSource.length() == 0) {
			return "";
		}
		return signSource.substring(0, signSource.length() - 1);
	}
}
