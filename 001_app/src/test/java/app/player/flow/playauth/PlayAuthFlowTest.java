/*
 * Runs PlayerProxy end to end against a local VodServer. Each test builds a Base64 play-auth
 * token, selects a track for video v1, calls prepare, and pumps the main looper until some
 * listener writes its outcome into heard. The server endpoint reaches the player through the
 * "vod.endpoint" system property, which setUp sets and tearDown clears. The server holds one video
 * with four streams and two keys: "key" expires an hour from now and "old" expired an hour ago.
 * The tests then compare the recorded outcomes with the expected events or AliyunErrorCode
 * messages.
 */
package app.player.flow.playauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.alivc.player.AliyunErrorCode;

import app.player2.PlayerInfo;
import app.player2.PlayerProxy;
import app.player2.TrackInfo;
import vod.server.VodServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayAuthFlowTest {

    /**
     * One hour in milliseconds, used to put the two key expiries on either side of the current
     * time.
     */
    private static final long HOUR = 3600_000L;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * All listeners of the current player append here in arrival order, and play() stops waiting
     * as soon as the list is not empty.
     */
    private final List<String> heard = new ArrayList<>();
    private VodServer server;
    private PlayerProxy player;

    @Before
    public void setUp() throws Exception {
        // The stream arguments are definition, format, url, size, width, height and bitrate. HD
        // has both an mp4 stream (size 3000) and an m3u8 stream (size 3100), so the tests can see
        // which format wins.
        server = new VodServer(new VodServer.Video("v1", "Sea", "http://img/v1.jpg", 120)
                .stream("HD", "mp4", "http://cdn/v1-hd.mp4", 3000, 1280, 720, 1.2)
                .stream("HD", "m3u8", "http://cdn/v1-hd.m3u8", 3100, 1280, 720, 1.2)
                .stream("LD", "mp4", "http://cdn/v1-ld.mp4", 1000, 640, 360, 0.4)
                .stream("FD", "flv", "http://cdn/v1-fd.flv", 500, 320, 180, 0.2))
                .addKey("key", "secret", "token", System.currentTimeMillis() + HOUR)
                .addKey("old", "secret", "old-token", System.currentTimeMillis() - HOUR);
        // The player must read the endpoint from this property; noServerListeningIsNoNetwork
        // relies on overriding it.
        System.setProperty("vod.endpoint", server.start());
        newPlayer();
    }

    /**
     * Builds a fresh proxy with all four listeners. A test that releases a player mid-run must
     * call this again before its next play().
     */
    private void newPlayer() {
        player = new PlayerProxy(context);
        player.setOnPreparedListener(() -> heard.add("prepared"));
        player.setOnActionListener(() -> heard.add("auto-play"));
        // The release listener records "expired", which is how an expired token shows up in heard.
        player.setOnReleaseListener(() -> heard.add("expired"));
        player.setOnErrorListener((code, extra, msg) -> heard.add(code + " " + msg));
    }

    @After
    public void tearDown() {
        player.release();
        server.stop();
        System.clearProperty("vod.endpoint");
    }

    /**
     * Builds the play-auth JSON with key id, secret, token, region and VideoMeta. It is encoded
     * with NO_WRAP so the token is one line without breaks. Tests vary the secret, the key or the
     * video id to reach each server outcome.
     */
    private static String playAuth(String keyId, String secret, String token, String videoId) throws Exception {
        JSONObject auth = new JSONObject().put("AccessKeyId", keyId).put("AccessKeySecret", secret)
                .put("SecurityToken", token).put("Region", "cn-shanghai").put("AuthInfo", "granted")
                .put("VideoMeta", new JSONObject().put("VideoId", videoId).put("Title", "Sea"));
        return Base64.encodeToString(auth.toString().getBytes(), Base64.NO_WRAP);
    }

    /** Plays v1 and waits until a listener hears the outcome. */
    private void play(String playAuth, String definition, boolean forced) throws Exception {
        player.selectTrack(new TrackInfo("v1", playAuth, "Sea", "http://img/v1.jpg", definition, forced));
        player.prepare();
        // Waits at most 10 seconds. If nothing is heard by then, play() simply returns and the
        // following assertions fail on an empty list.
        long end = System.currentTimeMillis() + 10_000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            // Callbacks are posted to the main looper, so they only run when Robolectric idles it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Formats an error the same way the error listener does: the code, a space, then the
     * description.
     */
    private static String error(AliyunErrorCode code, Context context) {
        return code.getCode() + " " + code.getDescription(context);
    }

    @Test
    public void playsWantedDefinitionsBestFormatAndStartsByItself() throws Exception {
        player.setAutoPlay(true);
        // Forced HD with two HD streams: the test expects the m3u8 URL over the mp4 one, and
        // auto-play to fire right after prepared.
        play(playAuth("key", "secret", "token", "v1"), "HD", true);
        assertEquals(Arrays.asList("prepared", "auto-play"), heard);
        assertEquals("http://cdn/v1-hd.m3u8", player.getDataSourceUrl());
        assertEquals(1, player.getBitrate());
        assertTrue(player.isPlaying());
    }

    @Test
    public void playerInfoHoldsTheVideoAndEachQualitySize() throws Exception {
        play(playAuth("key", "secret", "token", "v1"), "HD", true);
        PlayerInfo info = player.getPlayerInfo();
        // The PlayerInfo fields carry the video data: format holds the title, path the cover,
        // codec the video id, and index the duration of 120.
        assertEquals("Sea http://img/v1.jpg v1 120", info.getFormat() + " " + info.getPath() + " " + info.getCodec() + " " + info.getIndex());
        assertEquals(1000L, info.getExtra("LD"));
        assertEquals(500L, info.getExtra("FD"));
        // HD reports 3100, the size of the m3u8 stream, not 3000 from the mp4.
        assertEquals(3100L, info.getExtra("HD"));
    }

    @Test
    public void takesNearestDefinitionWhenNotForced() throws Exception {
        // SD does not exist; unforced, the nearest LD stream is used and auto-play is off by
        // default, so only "prepared" is heard.
        play(playAuth("key", "secret", "token", "v1"), "SD", false);
        assertEquals(Arrays.asList("prepared"), heard);
        assertEquals("http://cdn/v1-ld.mp4", player.getDataSourceUrl());
    }

    @Test
    public void choosesNothingWhenForcedDefinitionIsMissing() throws Exception {
        // Forced SD has no match, so the player reports a data error and sets no data source.
        play(playAuth("key", "secret", "token", "v1"), "SD", true);
        assertEquals(Arrays.asList(error(AliyunErrorCode.ALIVC_ERR_DATA_ERROR, context)), heard);
        assertNull(player.getDataSourceUrl());
    }

    @Test
    public void expiredTokenTellsTheTimeExpiredListener() throws Exception {
        play(playAuth("old", "secret", "old-token", "v1"), "HD", false);
        assertEquals(Arrays.asList("expired"), heard);
    }

    @Test
    public void badSignatureAndUnknownVideoAreServerErrors() throws Exception {
        String serverError = error(AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR, context);
        // A wrong secret and an unknown video id both produce the same server error.
        play(playAuth("key", "not the secret", "token", "v1"), "HD", false);
        assertEquals(Arrays.asList(serverError), heard);
        // The first player has already reported, so it is released and replaced before the second
        // attempt.
        player.release();
        heard.clear();
        newPlayer();
        play(playAuth("key", "secret", "token", "v2"), "HD", false);
        assertEquals(Arrays.asList(serverError), heard);
    }

    @Test
    public void undecodablePlayAuthFailsToParse() throws Exception {
        // This text is neither valid Base64 nor JSON, which is expected to fail at parsing before
        // any network call.
        play("not a play auth!", "HD", false);
        assertEquals(Arrays.asList(error(AliyunErrorCode.ALIVC_ERR_PLAYAUTH_PARSE_FAILED, context)), heard);
    }

    @Test
    public void noServerListeningIsNoNetwork() throws Exception {
        // Starting then stopping a server leaves an endpoint with nothing listening, which must
        // map to ALIVC_ERR_NO_NETWORK. The setUp server keeps running until tearDown.
        VodServer gone = new VodServer();
        System.setProperty("vod.endpoint", gone.start());
        gone.stop();
        play(playAuth("key", "secret", "token", "v1"), "HD", false);
        assertEquals(Arrays.asList(error(AliyunErrorCode.ALIVC_ERR_NO_NETWORK, context)), heard);
    }
}
