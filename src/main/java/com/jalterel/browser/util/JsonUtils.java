/*
 * Wraps one shared Gson instance for converting between JSON text and objects, plus helpers that
 * read fields from org.json objects with defaults. The Gson instance writes HTML-sensitive
 * characters literally and deserializes Map<String, Object> through a custom adapter. Empty input
 * and parse failures mostly yield defaults rather than exceptions, but fromJsonList lets Gson's
 * parse errors through.
 */
package com.jalterel.browser.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new JsonDeserializer<Object>() {
                @Override
                public Object deserialize(JsonElement json, Type typeOfT,
                                          JsonDeserializationContext context)
                        throws JsonParseException {
                    return parseMap(json, typeOfT, context);
                }

                @SuppressWarnings("unchecked")

                public Map<String, Object> parseMap(JsonElement json, Type typeOfT,
                                                    JsonDeserializationContext context) throws JsonParseException {
                    Map<String, Object> hashMap = new HashMap<>();

                    for (Map.Entry<String, JsonElement> jo : json.getAsJsonObject()
                            .entrySet()) {
                        JsonElement je = jo.getValue();
                        if (je instanceof JsonPrimitive) {
                            JsonPrimitive jp = (JsonPrimitive) je;
                            hashMap.put(jo.getKey(), jp.getAsString());
                        } else {
                            hashMap.put(jo.getKey(), je);
                        }
                    }
                    return hashMap;
                }
            }).disableHtmlEscaping().create();

    public static <T> List<T> fromJsonList(String json, TypeToken<List<T>> typeToken) {
        // Null or empty text gives a new empty list. Anything else goes straight to Gson, so
        // malformed JSON throws.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        return GSON.fromJson(json, typeToken.getType());
    }

    /**
     * Returns null for empty text, and also for any parse failure, which is swallowed.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        Object result = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                result = GSON.fromJson(json, clazz);
            }
        } catch (Exception ex) {

        }
        return (T) result;
    }

    public static String toJson(Object object) {
        // Null becomes an empty string rather than Gson's 'null' literal.
        if (object == null) {
            return "";
        }

        return GSON.toJson(object);
    }

    /**
     * Returns defValue when the object is null, the key is empty, or getString throws because the
     * key is absent.
     */
    public static String optString(JSONObject jsonObject, String key, String defValue) {
        String value = defValue;
        if(jsonObject == null || TextUtils.isEmpty(key)) return value;

        try {
            value = jsonObject.getString(key);
        } catch (JSONException e) {

        }
        return value;
    }

    /**
     * Uses the same fallbacks as optString. A missing key or a non-numeric value makes getInt
     * throw, which prints the stack trace and keeps defValue.
     */
    public static Integer optInt(JSONObject jsonObject, String key, Integer defValue) {
        Integer value = defValue;

        if(jsonObject == null || TextUtils.isEmpty(key)) return value;

        try {
            value = jsonObject.getInt(key);
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return value;
    }
}
