/*
 * Basic metadata of a video, namely cover url, status, id, title and thumbnails, read from the
 * VideoBase object of a play info response. parse fills an instance once, and after that the class
 * offers only getters.
 */
package app.playinfo.response;

import app.net.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class VideoBase {

    private String coverUrl;

    private String status;

    private String videoId;

    private String title;

    private List<Thumbnail> thumbnails;

    /**
     * Null for null input. The thumbnails come from the Thumbnail array inside the ThumbnailList
     * object through Thumbnail.parseList, and are null when JsonUtils finds no such object.
     */
    public static VideoBase parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        VideoBase base = new VideoBase();
        JsonUtils.getString(jsonObject, "CreationTime");
        base.coverUrl = JsonUtils.getString(jsonObject, "CoverURL");
        base.status = JsonUtils.getString(jsonObject, "Status");
        JsonUtils.getString(jsonObject, "MediaType");
        base.videoId = JsonUtils.getString(jsonObject, "VideoId");
        JsonUtils.getInt(jsonObject, "Duration");
        base.title = JsonUtils.getString(jsonObject, "Title");

        base.thumbnails = Thumbnail.parseList(JsonUtils.getJSONObject(jsonObject,
                "ThumbnailList"));

        return base;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getStatus() {
        return status;
    }

    public List<Thumbnail> getThumbnails() {
        return thumbnails;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
