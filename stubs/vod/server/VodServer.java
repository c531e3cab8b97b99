// A plain stand-in for the video-on-demand server's GetPlayInfo call (the region's fixed address in
// PlayInfoTask): it answers from the catalogue it is given and checks the caller's signature and
// security token.
package vod.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.sign.UrlSigner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTTP server on 127.0.0.1 (a free port). start() returns its endpoint for the vod.endpoint
 * property; stop() closes it.
 */
public class VodServer {

    private final Map<String, Video> catalogue = new HashMap<>();
    private final Map<String, Key> keys = new HashMap<>();
    private HttpServer server;

    public VodServer(Video... videos) {
        for (Video video : videos) {
            catalogue.put(video.videoId, video);
        }
    }

    /**
     * Accepts calls signed with this key pair that carry this token until expiresAt (epoch
     * millis).
     */
    public VodServer addKey(String accessKeyId, String accessKeySecret, String securityToken, long expiresAt) {
        keys.put(accessKeyId, new Key(accessKeySecret, securityToken, expiresAt));
        return this;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String signature = query.remove("Signature");
        Key key = keys.get(query.get("AccessKeyId"));
        Video video = catalogue.get(query.get("VideoId"));
        try {
            // Only the Action, AccessKeyId, signature, SecurityToken and its expiry, and VideoId
            // are checked. The real service also turns away calls whose Timestamp is stale or
            // whose SignatureNonce was already used; this stub reads neither parameter, so an old
            // or repeated signed request still gets a 200.
            if (!"GetPlayInfo".equals(query.get("Action"))) {
                reply(exchange, 400, error("InvalidAction.NotFound", "The specified action is not valid."));
            } else if (key == null) {
                reply(exchange, 404, error("InvalidAccessKeyId.NotFound", "The AccessKeyId is not found."));
            } else if (!new UrlSigner(null, key.secret).sign(exchange.getRequestMethod(), query).equals(signature)) {
                reply(exchange, 400, error("SignatureDoesNotMatch", "The signature does not match our calculation."));
            } else if (!key.token.equals(query.get("SecurityToken"))) {
                reply(exchange, 403, error("InvalidSecurityToken.Mismatch", "The SecurityToken does not match the AccessKeyId."));
            } else if (System.currentTimeMillis() > key.expiresAt) {
                reply(exchange, 403, error("InvalidSecurityToken.Expired", "The SecurityToken has expired."));
            } else if (video == null) {
                reply(exchange, 404, error("InvalidVideo.NotFound", "The video does not exist."));
            } else {
                reply(exchange, 200, video.toPlayInfo());
            }
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
        }
    }

    private static String error(String code, String message) throws JSONException {
        return new JSONObject().put("RequestId", UUID.randomUUID().toString()).put("Code", code)
                .put("Message", message).toString();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Key {
        private final String secret;
        private final String token;
        private final long expiresAt;

        private Key(String secret, String token, long expiresAt) {
            this.secret = secret;
            this.token = token;
            this.expiresAt = expiresAt;
        }
    }

    /**
     * One catalogue entry and its streams.
     */
    public static class Video {
        private final String videoId;
        private final String title;
        private final String coverUrl;
        private final int duration;
        private final List<JSONObject> streams = new ArrayList<>();

        public Video(String videoId, String title, String coverUrl, int duration) {
            this.videoId = videoId;
            this.title = title;
            this.coverUrl = coverUrl;
            this.duration = duration;
        }

        public Video stream(String definition, String format, String url, long size, int width, int height,
                double bitrate) throws JSONException {
            // Every stream reports Encrypt as 0 and StreamType as "video". The real service
            // reports per stream whether it is encrypted and whether it is a video or an audio
            // stream.
            streams.add(new JSONObject().put("Definition", definition).put("Format", format).put("PlayURL", url)
                    .put("Size", size).put("Width", width).put("Height", height).put("Bitrate", bitrate)
                    .put("Duration", duration).put("Encrypt", 0).put("StreamType", "video"));
            return this;
        }

        private String toPlayInfo() throws JSONException {
            JSONObject base = new JSONObject().put("VideoId", videoId).put("Title", title)
                    .put("CoverURL", coverUrl).put("Duration", duration).put("Status", "Normal");
            return new JSONObject().put("RequestId", UUID.randomUUID().toString()).put("VideoBase", base)
                    .put("PlayInfoList", new JSONObject().put("PlayInfo", new JSONArray(streams))).toString();
        }
    }
}
