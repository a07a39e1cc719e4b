/*
 * A view click listener that holds an activity, a package name and a dialog, and forwards each
 * click, with the clicked view, to AppUtils.onBuyClicked.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class BuyClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String pkgName;
    private final Dialog dialog;

    public BuyClickListener(Activity activity, String pkgName, Dialog dialog) {
        this.activity = activity;
        this.pkgName = pkgName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.onBuyClicked(this.activity, this.pkgName, this.dialog, view);
    }
}
