package app.ui.widget.dialog.preview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * Untitled dialog that previews a notification style.
 */
public class NotificationDialog extends Dialog {

    public NotificationDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
