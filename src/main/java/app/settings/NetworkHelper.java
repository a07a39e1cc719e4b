package app.settings;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import com.weather.today.forecast.local.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public final class NetworkHelper {
    /**
     * Request code for the Wi-Fi settings screen; match it in onActivityResult of the activity
     * passed to showNoNetworkDialog.
     */
    public static final int REQUEST_WIFI_SETTINGS = 101;

    /**
     * True only when an active network is both connected and available; a missing
     * ConnectivityManager counts as offline. Never returns null.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when a network is already available, so callers must check for null before
     * showing the dialog.
     */
    public static Dialog showNoNetworkDialog(Activity activity, DialogInterface.OnClickListener settingsListener, DialogInterface.OnClickListener exitListener) {
        if (isNetworkAvailable(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeHelper.getAlertDialogStyle());
        builder.setTitle(R.string.network_not_found);
        builder.setMessage(R.string.internet_not_on).setCancelable(false).setPositiveButton(R.string.goto_settings, new GoToWifiSettingsListener(activity, settingsListener)).setNegativeButton(R.string.exit, exitListener);
        return builder.create();
    }

    // Reads the response body, skipping its first line.
    public static String readUrlText(String url) throws Exception {
        // Lines are joined with no separator, since readLine drops line endings: a body
        // "head\nab\ncd" yields "abcd". A body of one line or none yields "".
        // The reader, and with it the connection's stream, is closed however reading ends.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openConnection().getInputStream()))) {
            boolean isFirst = true;
            String result = "";
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    return result;
                }
                if (isFirst) {
                    isFirst = false;
                } else {
                    result = result + line;
                }
            }
        }
    }

    private static class GoToWifiSettingsListener implements DialogInterface.OnClickListener {
        private Activity activity;
        private DialogInterface.OnClickListener mListener;

        GoToWifiSettingsListener(Activity activity, DialogInterface.OnClickListener onClickListener) {
            this.activity = activity;
            this.mListener = onClickListener;
        }

        /**
         * Settings is launched first, then the caller's listener runs; settingsListener must be
         * non-null.
         */
        public void onClick(DialogInterface dialog, int which) {
            this.activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), NetworkHelper.REQUEST_WIFI_SETTINGS);
            this.mListener.onClick(dialog, which);
        }
    }
}
