package vendor.player.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A small stand-in for the player vendor's toast helper.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
