package com.alivc.player;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * A plain stand-in for the player vendor's DRM helper: every value is a SHA-256 digest of the
 * inputs, and the client random is fresh random bytes.
 */
public class TBMPlayer {

    private static final int MAX_CIRCLE_COUNT = 10;

    public static String getKey(String appKey, String rand, String plaintext) {
        return digest(appKey + "|" + rand + "|" + plaintext);
    }

    public static int getCircleCount(String appKey, String rand, String extra) {
        String hash = digest(appKey + "|" + rand + "|" + extra);
        return 1 + Integer.parseInt(hash.substring(0, 6), 16) % MAX_CIRCLE_COUNT;
    }

    public static String getClientRand() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return hex(bytes);
    }

    public static String getEncryptRand(String clientRand) {
        return digest(clientRand);
    }

    private static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
