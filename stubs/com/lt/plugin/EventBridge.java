package com.lt.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain stand-in for the host app's bridge to scripts: it keeps registered callbacks by key and
 * hands payloads to a callback.
 */
public final class EventBridge {
    private static final Map<String, EventCallback> callbacks = new HashMap<>();

    private EventBridge() {
    }

    public static void register(int type, String key, EventCallback callback, boolean keep) {
        callbacks.put(key, callback);
    }

    public static EventCallback get(String key) {
        return callbacks.get(key);
    }

    public static void invokeCallback(int type, String json, EventCallback callback, boolean keep) {
        callback.onEvent(json);
    }
}
