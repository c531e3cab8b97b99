package app.player.flow.playauth.model;

import android.util.Base64;

import com.alivc.player.VcPlayerLog;

import app.net.JsonUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fields that requestMediaInfo sends with the media info request, decoded from the play
 * auth: Base64 of a JSON object.
 */
public class PlayAuthInfo {

    private static final String TAG = "PlayAuthInfo";

    private String region;
    private String videoId;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String playAuth;
    private MediaDetail mediaDetail;

    /**
     * Returns null when the play auth is null, not Base64 or not a JSON object. The video id comes
     * from the play auth's VideoMeta, or is the given one when the meta names none.
     */
    public static PlayAuthInfo parse(String encoded, String videoId) {
        if (encoded == null) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            VcPlayerLog.e(TAG, "play auth parse failed : " + e.getMessage());
            return null;
        }
        PlayAuthInfo info = new PlayAuthInfo();
        info.accessKeyId = JsonUtils.getString(jsonObject, "AccessKeyId");
        info.accessKeySecret = JsonUtils.getString(jsonObject, "AccessKeySecret");
        info.securityToken = JsonUtils.getString(jsonObject, "SecurityToken");
        info.region = JsonUtils.getString(jsonObject, "Region");
        info.playAuth = JsonUtils.getString(jsonObject, "AuthInfo");
        JSONObject meta = JsonUtils.getJSONObject(jsonObject, "VideoMeta");
        info.mediaDetail = MediaDetail.parse(meta);
        String metaVideoId = meta == null ? null : JsonUtils.getString(meta, "VideoId");
        info.videoId = metaVideoId != null ? metaVideoId : videoId;
        return info;
    }

    public String getRegion() {
        return region;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getTitle() {
        return mediaDetail == null ? null : mediaDetail.getTitle();
    }

    public MediaDetail getMediaDetail() {
        return mediaDetail;
    }
}
