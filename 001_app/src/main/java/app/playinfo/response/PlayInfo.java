/*
 * One playable stream of a video, built from one JSON entry of the play info list. parseList walks
 * a JSON array through the private parse, and copy makes a field-by-field duplicate. parse looks
 * each field up through JsonUtils, with two key names for most fields, and reads the rand and
 * plaintext keys only for entries marked encrypted.
 */
package app.playinfo.response;

import com.alivc.player.VcPlayerLog;

import app.net.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfo {

    private static final String TAG = "PlayInfo";

    private String activityName;

    private int duration;

    private int height;

    private String url;

    private int fps;

    private int width;

    private double bitrate;

    private long size;

    private String streamType;

    private String jobId;

    private String format;

    private String definition;

    /**
     * The value 1 marks an encrypted stream; parse replaces the default 0 with the Encrypt value.
     */
    private int encryption = 0;

    /**
     * rand and plaintext stay empty strings unless the entry is encrypted, because parse reads
     * Rand and Plaintext only when encryption is 1.
     */
    private String rand = "";

    private String plaintext = "";

    private String downloadType = "";

    /**
     * The default 1 holds only for instances not built by parse; parse overwrites it with whatever
     * JsonUtils returns for encryptionType.
     */
    private int encryptionType = 1;


    /**
     * Copies all seventeen fields, and every field is a primitive or a String, so setters called
     * on the copy leave the source unchanged; null in gives null out.
     */
    public static PlayInfo copy(PlayInfo from) {
        if (from == null) {
            return null;
        }

        PlayInfo to = new PlayInfo();
        to.activityName = from.activityName;
        to.duration = from.duration;
        to.height = from.height;
        to.url = from.url;
        to.fps = from.fps;
        to.width = from.width;
        to.bitrate = from.bitrate;
        to.size = from.size;
        to.format = from.format;
        to.definition = from.definition;
        to.encryption = from.encryption;
        to.rand = from.rand;
        to.plaintext = from.plaintext;
        to.streamType = from.streamType;
        to.jobId = from.jobId;
        to.downloadType = from.downloadType;
        to.encryptionType = from.encryptionType;

        return to;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getBitrate() {
        return bitrate;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public String getJobId() {
        return jobId;
    }

    public String getPlaintext() {
        return plaintext;
    }

    public String getRand() {
        return rand;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Only the value 1 counts as encrypted; 0 or any other number from the response reads as not
     * encrypted.
     */
    public boolean isEncrypted() {
        return encryption == 1;
    }

    /**
     * Returns null for a null array but an empty list for an empty one. An entry that is not an
     * object makes getJSONObject throw, and that entry is logged and skipped; for example, three
     * entries whose second is a string give a list of two.
     */
    public static List<PlayInfo> parseList(JSONArray jsonArray) {
        if (jsonArray == null) {
            VcPlayerLog.w(TAG, "jsonArray == null ");
            return null;
        }
        List<PlayInfo> infoList = new ArrayList<>();
        int length = jsonArray.length();
        VcPlayerLog.w(TAG, "getInfoArrayFromJson() length = " + length);
        for (int i = 0; i < length; i++) {
            try {
                final PlayInfo info = parse(jsonArray.getJSONObject(i));
                if (info != null) {
                    VcPlayerLog.w(TAG, "getInfoArrayFromJson() add = " + info.getUrl());
                    infoList.add(info);
                }
            } catch (JSONException e) {
                VcPlayerLog.e(TAG, "e : " + e.getMessage());
            }
        }
        VcPlayerLog.w(TAG, "getInfoArrayFromJson() return length = " + infoList.size());
        return infoList;
    }

    /**
     * Returns null only for null input; otherwise every field is filled from the object.
     */
    private static PlayInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PlayInfo playInfo = new PlayInfo();

        playInfo.duration = JsonUtils.getInt(jsonObject, "Duration", "duration");
        playInfo.height = JsonUtils.getInt(jsonObject, "Height", "height");
        playInfo.url = JsonUtils.getString(jsonObject, "PlayURL", "Url");
        playInfo.fps = JsonUtils.getInt(jsonObject, "Fps", "fps");
        playInfo.width = JsonUtils.getInt(jsonObject, "Width", "width");
        playInfo.bitrate = JsonUtils.getDouble(jsonObject, "Bitrate", "bitrate");
        playInfo.size = JsonUtils.getLong(jsonObject, "Size", "size");
        playInfo.streamType = JsonUtils.getString(jsonObject, "StreamType", "streamType");
        playInfo.jobId = JsonUtils.getString(jsonObject, "JobId", "jobId");
        playInfo.format = JsonUtils.getString(jsonObject, "Format", "format");
        playInfo.definition = JsonUtils.getString(jsonObject, "Definition", "definition");
        playInfo.encryption = JsonUtils.getInt(jsonObject, "Encrypt", "encryption");
        playInfo.activityName = JsonUtils.getString(jsonObject, "activityName");
        playInfo.downloadType = JsonUtils.getString(jsonObject, "downloadType");
        playInfo.encryptionType = JsonUtils.getInt(jsonObject, "encryptionType");

        // For entries that are not encrypted, rand and plaintext keep their empty-string defaults.
        if (playInfo.encryption == 1) {
            playInfo.rand = JsonUtils.getString(jsonObject, "Rand", "rand");
            playInfo.plaintext = JsonUtils.getString(jsonObject, "Plaintext", "plaintext");
        }
        return playInfo;
    }

}
