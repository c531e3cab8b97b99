package com.lt.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

/**
 * A plain stand-in for the host app's registry of receivers and activities, with its status-bar
 * helper.
 */
public final class ReceiverRegistry {
    private ReceiverRegistry() {
    }

    /**
     * Registers the receiver on that context for the action; the caller unregisters it from the
     * same context. Broadcasts come from the plug-in itself, so the receiver is not exported.
     */
    public static void register(Context context, BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * The host notes its plug-in activities here; nothing in this project reads that, so the
     * stand-in keeps nothing.
     */
    public static void register(Activity activity) {
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
