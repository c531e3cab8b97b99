/*
 * Wraps the PlayInfo entries found under the PlayInfo array of the PlayInfoList object in a play
 * info response.
 */
package app.playinfo.response;

import com.alivc.player.VcPlayerLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoList {

    private static final String TAG = "PlayInfoList";

    private List<PlayInfo> playInfos;

    public PlayInfoList(List<PlayInfo> playInfos) {
        this.playInfos = playInfos;
    }

    /**
     * Returns null when the object is null or when its PlayInfo key is missing or is not an array,
     * since getJSONArray then throws and the error is only logged. Otherwise the wrapped list is
     * not null, though it may be empty.
     */
    public static PlayInfoList parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            List<PlayInfo> playInfos = PlayInfo.parseList(jsonObject.getJSONArray("PlayInfo"));
            return new PlayInfoList(playInfos);
        } catch (JSONException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
        }
        return null;
    }

    public List<PlayInfo> getPlayInfos() {
        return playInfos;
    }

}
