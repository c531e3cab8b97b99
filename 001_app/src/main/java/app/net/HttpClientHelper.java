package app.net;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain HTTP GET. The connection doGet has open for a url is kept so that a helper made for the
 * same url can stop it.
 */
public class HttpClientHelper {

    private static final int TIMEOUT_MS = 10000;

    /**
     * One entry per url: a second doGet for the same url replaces the first, so stop() reaches
     * only the newest connection.
     */
    private static final Map<String, HttpURLConnection> OPEN = new ConcurrentHashMap<>();

    private String url;

    public HttpClientHelper(String url) {
        this.url = url;
    }

    /**
     * Returns the body on a 2xx answer; on an HTTP error, a JSON object text with the status code
     * and the error body. Throws when there is no connection.
     */
    public static String doGet(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Registered before connecting so stop() can break off a call that is still waiting.
        OPEN.put(url, connection);
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                return read(connection.getInputStream());
            }
            JSONObject error = new JSONObject();
            error.put("StatusCode", code);
            error.put("ResponseStr", read(connection.getErrorStream()));
            return error.toString();
        } finally {
            // Removes only this call's own entry, so it never drops a newer connection for the
            // same url.
            OPEN.remove(url, connection);
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can be null when no error body came; ResponseStr is then empty.
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public void stop() {
        HttpURLConnection connection = OPEN.remove(url);
        if (connection != null) {
            connection.disconnect();
        }
    }
}
