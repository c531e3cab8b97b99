/*
 * Callback receiving string key and value pairs through setOnKeyValueListener.
 */
package app.player2;

public interface KeyValueListener {
    void onKeyValue(String key, String value);
}
