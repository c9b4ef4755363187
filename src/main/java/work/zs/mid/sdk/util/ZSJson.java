/*
 * Converts between JSON text and objects with one shared Gson instance. getDataFromJson returns
 * null for null, empty or whitespace-only input and for anything Gson rejects, so callers test for
 * null instead of catching exceptions.
 */
package work.zs.mid.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * JSON转对象，空或非法JSON返回null
 */
public class ZSJson {
    private static final Gson gson = new Gson();

    public static <T> T getDataFromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(json.trim())) {
            return null;
        }
        try {
            // Gson itself can also return null, for example for the text "null", so valid JSON
            // does not guarantee a non-null result.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            ZSLog.error("ZSJson", e.toString());
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
