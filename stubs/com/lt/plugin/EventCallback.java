package com.lt.plugin;

/**
 * A plain stand-in for the host app's script callback: it gets each payload as JSON text.
 */
public interface EventCallback {
    void onEvent(String json);
}
