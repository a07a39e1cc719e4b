/*
 * Shows a single-choice AlertDialog styled by ThemeHelper. The caller's listener receives each
 * tapped item, and the OK button only dismisses. dismissDialog has the OnClickListener signature,
 * so it fits as a method-reference listener.
 */
package app.settings;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
    public static void showChoiceDialog(Context context, String title, String[] data,
                                        int mSelectedIndex, DialogInterface.OnClickListener clickListener) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(context, ThemeHelper.getAlertDialogStyle());
        builder.setTitle(title);
        builder.setSingleChoiceItems(data, mSelectedIndex, clickListener);
        builder.setPositiveButton(android.R.string.ok, DismissDialogListener.INSTANCE);
        builder.create().show();
    }

    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
