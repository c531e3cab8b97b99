/*
 * Lets callers read one field that may appear under several names. Each scalar getter asks
 * firstKey for the first usable key, then reads it with org.json's lenient opt getters. The
 * object, array and array-item getters take a single key or index and return null when it is
 * absent or holds another type.
 */
package app.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads values from a JSON object; each getter takes the first key present, and a missing key
 * gives null or 0.
 */
public class JsonUtils {

    /**
     * Keys are tried in the order given, and a key holding JSON null is skipped, so a later key
     * can still win.
     */
    private static String firstKey(JSONObject jsonObject, String... keys) {
        for (String key : keys) {
            if (jsonObject.has(key) && !jsonObject.isNull(key)) {
                return key;
            }
        }
        return null;
    }

    public static String getString(JSONObject jsonObject, String... keys) {
        String key = firstKey(jsonObject, keys);
        return key == null ? null : jsonObject.optString(key);
    }

    public static int getInt(JSONObject jsonObject, String... keys) {
        String key = firstKey(jsonObject, keys);
        return key == null ? 0 : jsonObject.optInt(key);
    }

    public static long getLong(JSONObject jsonObject, String... keys) {
        String key = firstKey(jsonObject, keys);
        return key == null ? 0 : jsonObject.optLong(key);
    }

    public static double getDouble(JSONObject jsonObject, String... keys) {
        String key = firstKey(jsonObject, keys);
        return key == null ? 0 : jsonObject.optDouble(key, 0);
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
        return jsonObject.optJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String key) {
        return jsonObject.optJSONArray(key);
    }

    public static JSONObject getArrayItem(JSONArray jsonArray, int index) {
        return jsonArray.optJSONObject(index);
    }
}
