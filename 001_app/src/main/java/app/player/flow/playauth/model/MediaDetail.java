package app.player.flow.playauth.model;

import app.net.JsonUtils;

import org.json.JSONObject;

/**
 * The video meta carried in the play auth. Used by getInfo only when no video base has been
 * received.
 */
public class MediaDetail {

    private String duration;
    private String playUrl;
    private String title;
    private String coverUrl;

    /**
     * Returns null for a null object.
     */
    public static MediaDetail parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MediaDetail detail = new MediaDetail();
        detail.duration = JsonUtils.getString(jsonObject, "Duration");
        detail.playUrl = JsonUtils.getString(jsonObject, "PlayURL");
        detail.title = JsonUtils.getString(jsonObject, "Title");
        detail.coverUrl = JsonUtils.getString(jsonObject, "CoverURL");
        return detail;
    }

    public String getDuration() {
        return duration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
