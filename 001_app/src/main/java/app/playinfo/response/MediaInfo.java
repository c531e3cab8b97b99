/*
 * Top-level result of a play info response. parse takes the VideoBase and PlayInfoList sections
 * out of the JSON object, each null when its parser gets no object, and callers read them through
 * the getters.
 */
package app.playinfo.response;

import app.net.JsonUtils;

import org.json.JSONObject;

public class MediaInfo {

    private VideoBase videoBase;

    private PlayInfoList playInfoList;

    /**
     * Filled only through setRequestId; parse leaves it null.
     */
    private String requestId;

    /**
     * Private, so instances come only from parse.
     */
    private MediaInfo() {
    }

    public static MediaInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        JsonUtils.getString(jsonObject, "RequestId");
        mediaInfo.videoBase = VideoBase.parse(JsonUtils.getJSONObject(jsonObject, "VideoBase"));
        mediaInfo.playInfoList = PlayInfoList.parse(JsonUtils.getJSONObject(jsonObject,
                "PlayInfoList"));

        Thumbnail.parseArray(JsonUtils.getJSONArray(jsonObject, "thumbnailList"));

        return mediaInfo;
    }

    public PlayInfoList getPlayInfoList() {
        return this.playInfoList;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
