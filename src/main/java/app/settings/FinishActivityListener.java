/*
 * Dialog click listener that finishes the given activity on click, but only when built with
 * finishOnClick true; otherwise the click does nothing.
 */
package app.settings;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final boolean finishOnClick;

    public FinishActivityListener(boolean finishOnClick, Activity activity) {
        this.finishOnClick = finishOnClick;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.finishOnClick) {
            this.activity.finish();
        }
    }
}
