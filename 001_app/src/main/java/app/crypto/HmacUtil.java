/*
 * Signs a string with HMAC-SHA1 under a string key and returns the signature as single-line
 * Base64; any failure while signing surfaces as a SignatureException.
 */
package app.crypto;

import android.util.Base64;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {

    public static String encodeBase64(byte[] b) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }
    /**
     *
     * @param data 要签名的数据
     * @param key  签名用的key
     * @return Base64编码的签名
     * @throws SignatureException 签名失败时抛出
     */
    public static String sign(String data, String key) throws SignatureException {
        String result = null;
        byte[] rawHmac = null;
        try {
            // 构造HmacSHA1密钥
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
            // 获取mac实例，使用HmacSHA1算法
            Mac mac = Mac.getInstance("HmacSHA1");
            // 用密钥初始化
            mac.init(signingKey);
            // 计算签名
            rawHmac = mac.doFinal(data.getBytes());
            // Base64编码生成的签名
            result = encodeBase64(rawHmac);
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
        return result;
    }
}
