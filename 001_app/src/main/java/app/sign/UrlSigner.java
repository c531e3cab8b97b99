package app.sign;

import app.crypto.HmacUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SignatureException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs an RPC call: HMAC-SHA1 with key secret + "&" over METHOD + "&" + percentEncode("/") + "&"
 * + percentEncode(the query sorted by name and percent-encoded).
 */
public class UrlSigner {

    private String accessKeySecret;

    /**
     * The access key id travels in the common params; only the secret is kept here.
     */
    public UrlSigner(String accessKeyId, String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * Returns uri + "?" + the query with its Signature, or null when signing fails. The params
     * override common params of the same name.
     */
    public String composeSignedUrl(String uri, String method, Map<String, String> commonParams,
            Map<String, String> params) {
        // The TreeMap keeps names sorted for the query; putAll comes second so params win over
        // common params.
        Map<String, String> all = new TreeMap<>(commonParams);
        all.putAll(params);
        String signature = sign(method, all);
        if (signature == null) {
            return null;
        }
        // Signature is appended last, outside the sorted order, and encoded like any other value.
        return uri + "?" + canonicalQuery(all) + "&Signature=" + percentEncode(signature);
    }

    /**
     * The signature of the given query parameters (without Signature), or null when HMAC fails.
     */
    public String sign(String method, Map<String, String> params) {
        // Each key and value is encoded once in the query, then the whole query is encoded again:
        // a value "a b" becomes a%20b, then a%2520b here.
        String stringToSign = method + "&" + percentEncode("/") + "&"
                + percentEncode(canonicalQuery(new TreeMap<>(params)));
        try {
            return HmacUtil.sign(stringToSign, accessKeySecret + "&");
        } catch (SignatureException e) {
            // A failed HMAC gives null, which composeSignedUrl returns instead of a url.
            return null;
        }
    }

    /**
     * The map must be sorted by name.
     */
    private static String canonicalQuery(Map<String, String> sorted) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(percentEncode(entry.getKey())).append('=').append(percentEncode(entry.getValue()));
        }
        return query.toString();
    }

    /**
     * RFC 3986: unreserved characters stay, everything else is %XX in UTF-8, so space is %20, *
     * is %2A and ~ is kept. A null value is empty.
     */
    private static String percentEncode(String value) {
        if (value == null) {
            return "";
        }
        // The replacements run after encoding, so a literal + in the input is already %2B and
        // stays so.
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A")
                .replace("%7E", "~");
    }
}
