/*
 * A dialog button listener that keeps an activity and a request code, and passes each press, with
 * the dialog and the pressed button, to AppUtils.openAppSettingsFromDialog.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class GoToSettingsClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int requestCode;

    public GoToSettingsClickListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openAppSettingsFromDialog(this.activity, this.requestCode, dialog, which);
    }
}
