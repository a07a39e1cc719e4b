package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The "more apps" dialog. It lists no other apps, so it shows only its title.
 */
public class CrsDialogFragment extends DialogFragment {
    /**
     * The dialog loads nothing ahead, so there is nothing to prepare.
     */
    public static void prepare(Activity activity) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("More apps")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
