/*
 * Holds the inputs of one GetPlayInfo request and turns them into the query parameter map. Each
 * buildParams call returns a new map, so callers can add signing fields to it without changing
 * later calls.
 */
package app.playinfo.request;

import android.text.TextUtils;

import app.player2.PlayerProxy;

import java.util.HashMap;
import java.util.Map;

public class PlayInfoParams {

    private String videoId;

    private String authInfo;

    private String securityToken;

    private String playDomain;

    private String rand;

    public PlayInfoParams(String videoId, String authInfo, String securityToken, String playDomain,
            String rand) {
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
    }

    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "GetPlayInfo");
        // AuthInfo and PlayDomain are left out when null or empty, while Rand, SecurityToken and
        // VideoId are always put, even as null, which HashMap accepts.
        if (!TextUtils.isEmpty(authInfo)) {
            params.put("AuthInfo", authInfo);
        }
        if (!TextUtils.isEmpty(playDomain)) {
            params.put("PlayDomain", playDomain);
        }
        // AuthTimeout, Channel and Formats are fixed for every request; Formats lists the accepted
        // stream formats separated by '|'.
        params.put("AuthTimeout", "7200");
        params.put("Channel", "Android");
        params.put("Formats", "mp4|m3u8|flv");
        params.put("PlayerVersion", PlayerProxy.getSdkVersion());
        params.put("Rand", rand);
        params.put("SecurityToken", securityToken);
        params.put("VideoId", videoId);

        return params;
    }
}
