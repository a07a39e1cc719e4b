package app.settings;

import a.c.b.c_2;

import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
    public static void showChoiceDialog(Context context, String title, String[] data,
                                        int mSelectedIndex, DialogInterface.OnClickListener clickListener) {
        // Built with the theme's alert style; DismissDialogListener.INSTANCE goes with the stock
        // OK label.
        final c_2.a_2 builder =
                new c_2.a_2(context, ThemeHelper.getAlertDialogStyle());
        builder.b(title);
        builder.a(data, mSelectedIndex, clickListener);
        builder.d(android.R.string.ok, DismissDialogListener.INSTANCE);
        builder.a().show();
    }

    /**
     * Matches the OnClickListener signature, so it can serve as a method reference.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
