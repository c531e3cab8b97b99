package com.lt.app;

import android.content.Context;

public class StatusBarHelper {

    /**
     * The system's status bar height in pixels, or 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name at run time; the id is 0 when the platform has no such value.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
