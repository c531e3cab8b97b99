package vendor.player.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A small stand-in for the player vendor's "more" dialog: a plain dialog that shows the content it
 * is given.
 */
public class MoreDialog extends Dialog {
    public MoreDialog(Context context) {
        super(context);
    }
}
