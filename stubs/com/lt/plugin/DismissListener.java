package com.lt.plugin;

/**
 * A plain stand-in for the host app's dismiss callback.
 */
public interface DismissListener<T> {
    void onDismiss(T dismissed);
}
