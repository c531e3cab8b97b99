package com.lt.plugin;

import android.content.Context;

/**
 * A plain stand-in for the host app's plug-in interface for addresses it can open.
 */
public interface VideoPlugin {
    boolean handleUrl(Context context, String url);
}
