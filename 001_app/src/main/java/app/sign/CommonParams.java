package app.sign;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The parameters every signed RPC call carries besides its own.
 */
public class CommonParams {

    private String accessKeyId;

    /**
     * The secret signs the call (UrlSigner) and is not itself sent.
     */
    public CommonParams(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
    }

    /**
     * A new map each call, with a fresh nonce and the current time, so callers may add to it.
     */
    public Map<String, String> getCommonParams() {
        // A new formatter each call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // UTC, so the literal Z in the pattern holds.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        Map<String, String> params = new HashMap<>();
        params.put("Format", "JSON");
        params.put("AccessKeyId", accessKeyId);
        params.put("SignatureMethod", "HMAC-SHA1");
        params.put("SignatureVersion", "1.0");
        // A new random nonce each call, so two calls in the same second still differ.
        params.put("SignatureNonce", UUID.randomUUID().toString());
        params.put("Timestamp", format.format(new Date()));
        return params;
    }
}
