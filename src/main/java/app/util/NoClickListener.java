/*
 * A view click listener bound to an activity and a dialog; each click is forwarded, with its view,
 * to AppUtils.onNoClicked.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class NoClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    public NoClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.onNoClicked(this.activity, this.dialog, view);
    }
}
