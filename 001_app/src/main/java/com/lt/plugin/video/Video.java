/*
 * Exposes a video plugin that either opens a separate playback screen (play, handleUrl) or drives
 * embedded player views by numeric id. addPlayer creates a VodPlayerView, places it in the
 * activity at absolute dp coordinates, gives it the next id and registers the callback under that
 * id. resource, start, pause, stop and fullScreen then reach that player by broadcasting a
 * "v_action_xplayer" intent that carries the id and an action code. Every entry point first calls
 * initSdk, which initialises the media SDK once per Video instance. Player ids below 1 are
 * ignored, so a command only has an effect after addPlayer has returned an id.
 */
package com.lt.plugin.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.alivc.player.AliVcMediaPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lt.plugin.EventBridge;
import com.lt.plugin.EventCallback;
import com.lt.plugin.PluginActivity;
import com.lt.plugin.VideoPlugin;

import org.json.JSONObject;

public class Video implements VideoPlugin {
    /**
     * Static, so ids are shared by all instances; it is pre-incremented before use, so the first
     * player gets id 1, which fits the "p < 1" rejection in the other commands.
     */
    private static int nextPlayerId = 0;

    public void resource(JSONObject data, PluginActivity activity, EventCallback callback) {
        initSdk(activity);
        // A missing or non-positive "p" makes the call silently do nothing.
        int playerId = data.optInt("p", 0);
        if (playerId < 1) {
            return;
        }
        Intent intent = buildPlayerIntent(playerId);
        // Action code 1 carries the source fields; absent keys are sent as empty strings, never
        // null.
        intent.putExtra("v_action", 1);
        intent.putExtra("v_url", data.optString("url", ""));
        intent.putExtra("v_title", data.optString("title", ""));
        intent.putExtra("v_cover", data.optString("cover", ""));
        intent.putExtra("v_theme", data.optString("theme", ""));
        activity.sendBroadcast(intent);
    }

    public void addPlayer(JSONObject data, PluginActivity activity, EventCallback thenCallback) {
        initSdk(activity);
        int top = data.optInt("top", 0);
        int left = data.optInt("left", 0);
        // Absent width or height defaults to MATCH_PARENT (-1).
        int width = data.optInt("width", ViewGroup.LayoutParams.MATCH_PARENT);
        int height = data.optInt("height", ViewGroup.LayoutParams.MATCH_PARENT);
        // Offsets are in dp and clamp to 0 when zero or negative; for example, top 10 at density 2
        // becomes 20 px.
        if (top > 0) {
            top = dpToPx(activity, top);
        } else {
            top = 0;
        }
        if (left > 0) {
            left = dpToPx(activity, left);
        } else {
            left = 0;
        }
        // Positive sizes are converted and 0 stays 0 px; any negative value, including
        // WRAP_CONTENT (-2), becomes MATCH_PARENT.
        if (width > 0) {
            width = dpToPx(activity, width);
        } else if (width < 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (height > 0) {
            height = dpToPx(activity, height);
        } else if (height < 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        AbsoluteLayout.LayoutParams llp = new AbsoluteLayout.LayoutParams(width, height, left, top);
        boolean originalFullScreen = data.optBoolean("originalFullScreen", false);
        VodPlayerView player = new VodPlayerView(activity);
        activity.addView(player, llp);
        // The view id and the EventBridge key below both come from this incremented counter, so
        // they stay equal only if nothing changes the counter between the two lines.
        player.setId(++nextPlayerId);
        player.setOriginalFullScreen(originalFullScreen);
        // Any missing or unknown theme falls back to Blue.
        switch (data.optString("theme", "")) {
            case "orange":
                player.setTheme(AliyunVodPlayerView.Theme.Orange);
                break;
            case "green":
                player.setTheme(AliyunVodPlayerView.Theme.Green);
                break;
            case "red":
                player.setTheme(AliyunVodPlayerView.Theme.Red);
                break;
            default:
                player.setTheme(AliyunVodPlayerView.Theme.Blue);
                break;
        }
        // The key is the id as a string, for example "3".
        EventBridge.register(0, nextPlayerId + "", thenCallback, true);
        // The view gets the callback directly only when "e" is true; the registration above
        // happens either way.
        if (data.optBoolean("e", false)) {
            player.setCallback(thenCallback);
        }
    }

    public void removePlayer(JSONObject data, PluginActivity activity, EventCallback thenCallback) {
        initSdk(activity);
        int playerId = data.optInt("p", 0);
        if (playerId < 1) {
            return;
        }
        // Removal is left to the activity, which looks the player up by its view id.
        activity.removePlayerById(playerId);
    }

    public void start(JSONObject data, PluginActivity activity, EventCallback thenCallback) {
        initSdk(activity);
        int playerId = data.optInt("p", 0);
        if (playerId < 1) {
            return;
        }
        Intent intent = buildPlayerIntent(playerId);
        intent.putExtra("v_action", 5);
        activity.sendBroadcast(intent);
    }

    public void pause(JSONObject data, PluginActivity activity, EventCallback thenCallback) {
        initSdk(activity);
        int playerId = data.optInt("p", 0);
        if (playerId < 1) {
            return;
        }
        Intent intent = buildPlayerIntent(playerId);
        intent.putExtra("v_action", 6);
        activity.sendBroadcast(intent);
    }

    public void stop(JSONObject data, PluginActivity activity, EventCallback thenCallback) {
        initSdk(activity);
        int playerId = data.optInt("p", 0);
        if (playerId < 1) {
            return;
        }
        Intent intent = buildPlayerIntent(playerId);
        intent.putExtra("v_action", 7);
        activity.sendBroadcast(intent);
    }

    public void fullScreen(JSONObject data, PluginActivity activity, EventCallback thenCallback) {
        initSdk(activity);
        int playerId = data.optInt("p", 0);
        if (playerId < 1) {
            return;
        }
        Intent intent = buildPlayerIntent(playerId);
        intent.putExtra("v_action", 8);
        activity.sendBroadcast(intent);
    }

    public void play(JSONObject data, PluginActivity activity, EventCallback thenCallback) {
        initSdk(activity);
        // Launches the standalone screen; fullscreen and autoplay default to true when absent.
        Intent intent = new Intent(activity, VideoAliActivity.class);
        intent.putExtra("v_url", data.optString("url", ""));
        intent.putExtra("v_title", data.optString("title", ""));
        intent.putExtra("v_cover", data.optString("cover", ""));
        intent.putExtra("v_fullscreen", data.optBoolean("fullscreen", true));
        intent.putExtra("v_autoplay", data.optBoolean("autoplay", true));
        intent.putExtra("v_theme", data.optString("theme", ""));
        activity.startActivity(intent);
    }

    @Override
    public boolean handleUrl(Context context, String url) {
        // Null or empty URLs are reported as unhandled.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath() != null ? uri.getPath().toLowerCase() : "";
            boolean ok = !TextUtils.isEmpty(path) && (path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".flv"));
            if (ok || "rtmp".equals(uri.getScheme())) {
                Intent intent = new Intent(context, VideoAliActivity.class);
                intent.putExtra("v_url", url);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private Intent buildPlayerIntent(int playerId) {
        // Every player command uses this one action; only the "v_player_id" extra tells players
        // apart.
        Intent intent = new Intent("v_action_xplayer");
        intent.putExtra("v_player_id", playerId);
        return intent;
    }

    private boolean sdkInitialized = false;

    /**
     * The flag is per instance, so each Video object initialises the SDK at most once, with the
     * application context rather than the activity.
     */
    private void initSdk(Context context) {
        if (sdkInitialized) {
            return;
        }
        AliVcMediaPlayer.init(context.getApplicationContext());
        sdkInitialized = true;
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
