/*
 * Reads thumbnail urls from JSON, either from an object that holds a Thumbnail array or from an
 * array passed in directly. Both paths end in parse, which reads the URL or url key of each entry.
 */
package app.playinfo.response;

import app.net.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Thumbnail {
    private String url;

    /**
     * Null for a null object; otherwise entries that parse to null are left out, so the list can
     * be shorter than the array.
     */
    public static List<Thumbnail> parseList(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }
        List<Thumbnail> thumbnails = new ArrayList<>();
        JSONArray jsonArray = JsonUtils.getJSONArray(jsonObject, "Thumbnail");
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            Thumbnail thumbnail = parse(JsonUtils.getArrayItem(jsonArray, i));
            if (thumbnail != null) {
                thumbnails.add(thumbnail);
            }
        }
        return thumbnails;
    }

    /**
     * Null only for null input; otherwise a Thumbnail is returned, whichever of the two keys is
     * present.
     */
    public static Thumbnail parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Thumbnail thumbnail = new Thumbnail();

        thumbnail.url = JsonUtils.getString(jsonObject, "URL", "url");

        return thumbnail;
    }

    /**
     * Same loop as parseList for callers that already hold the array: a null array gives null and
     * an empty array gives an empty list.
     */
    public static List<Thumbnail> parseArray(JSONArray jsonArray) {

        if (jsonArray == null) {
            return null;
        }
        List<Thumbnail> thumbnails = new ArrayList<Thumbnail>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            Thumbnail thumbnail = parse(JsonUtils.getArrayItem(jsonArray, i));
            if (thumbnail != null) {
                thumbnails.add(thumbnail);
            }
        }
        return thumbnails;
    }

    public String getUrl() {
        return url;
    }

}
