package com.lt.plugin;

import android.view.View;

/**
 * A plain stand-in for the host app's interface of plug-ins that hand it a view.
 */
public interface ViewProvider {
    View getView();
}
