/*
 * Mutable record of an index, path, format and codec plus named long extras, returned by
 * PlayerProxy.getPlayerInfo. The constructor starts the strings empty and the index at zero, and
 * the getters return those until the setters run.
 */
package app.player2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerInfo {
    private int index;
    private String path;
    private String format;
    private String codec;
    private Map<String, Long> extras;

    public PlayerInfo() {
        codec = "";
        format = "";
        extras = new HashMap<>();
        path = "";
        index = 0;
    }

    /**
     * Builds a new list of the current keys, so changing it leaves extras untouched; the order
     * follows the HashMap and is unspecified.
     */
    public List<String> getExtraKeys() {
        List<String> keys = new ArrayList<>();
        keys.addAll(extras.keySet());
        return keys;
    }

    public void putExtra(String key, long value) {
        extras.put(key, value);
    }

    /**
     * A key never put makes get return null, and unboxing that to long throws
     * NullPointerException; check getExtraKeys first.
     */
    public long getExtra(String key) {
        return extras.get(key);
    }

    public void ignoreKey(String key) {

    }

    public void ignoreValue(String value) {

    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    public String getFormat() {
        return format;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setFormat(String format) {
        this.format = format;
    }

}
