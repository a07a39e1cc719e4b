/*
 * Static helpers that hand work to other apps through intents: store listing, feedback email,
 * sharing, URLs and a page link. They also check installed packages and runtime permissions and
 * show dialogs that lead to app settings, a pro purchase or a value picker. Most intents add
 * FLAG_ACTIVITY_NEW_TASK so that a non-Activity Context can start them. Only openUrl and
 * openFacebookPage catch launch failures; the other launchers let exceptions reach the caller.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;


public class AppUtils {
    public static final String PLAY_STORE_URL_PREFIX =
            "https://play.google.com/store/apps/details?id=";
    public static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /**
     * Opens this app's own listing, using its package name.
     */
    public static void rateApp(Context context) {
        openPlayStoreListing(context, context.getPackageName());
    }

    public static void sendFeedbackEmail(Context context, String appName, String emailTo) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that scheme. The
        // subject becomes "<appName>: " followed by the feedback string.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + ": " + context.getString(R.string.feedback));
        // The chooser intent is the one actually started, so it needs its own NEW_TASK flag as
        // well.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void shareApp(Context context, String appName) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                appName + ": " + PLAY_STORE_URL_PREFIX + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openPlayStoreListing(Context context, String packageName) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(PLAY_STORE_URL_PREFIX + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pinning the package limits the launch to the store app. When that app is absent,
        // startActivity throws ActivityNotFoundException, which this method does not catch.
        intent.setPackage(GOOGLE_PLAY_PACKAGE);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e){
            // On failure it shows a toast and logs the stack trace instead of rethrowing.
            Toast.makeText(context, "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    public static boolean isPackageInstalled(String pkgName, Context context){
        final PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed. The
            // exception is caught and the method falls through to false. The returned info is
            // discarded, so the flag does not affect the result.
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) { }
        return false;
    }

    public static void showPermissionDialog(Activity context, int permissionRequestCode,
                                            DialogInterface.OnClickListener onCacelClickListener) {
        showGoToSettingsDialog(context, -1, permissionRequestCode, onCacelClickListener);
    }

    public static void showGoToSettingsDialog(Activity context, int themeId,
                                              final int permissionRequestCode,
                                              DialogInterface.OnClickListener onCacelClickListener) {
        final AlertDialog.Builder builder;
        // -1 serves as the "no theme" value, and showPermissionDialog passes it to get the default
        // dialog theme.
        if (themeId == -1){
            builder = new AlertDialog.Builder(context);
        }
        else {
            builder = new AlertDialog.Builder(context, themeId);
        }
        builder.setTitle(R.string.title_need_permissions);
        builder.setMessage(R.string.msg_need_permission);
        builder.setPositiveButton(R.string.goto_settings, new GoToSettingsClickListener(context, permissionRequestCode));
        builder.setNegativeButton(android.R.string.cancel, onCacelClickListener);
        // Back and outside taps cannot dismiss the dialog, so the user has to choose one of the
        // two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The dialog and which arguments are ignored; it only forwards to openAppSettings.
     */
    public static void openAppSettingsFromDialog(Activity activity, final int permissionRequestCode, DialogInterface dialog, int which) {
        openAppSettings(activity, permissionRequestCode);
    }

    public static void openAppSettings(Activity activity, final int permissionRequestCode) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI such as "package:<name>" opens this app's details screen.
        // startActivityForResult returns to the activity with permissionRequestCode, so the caller
        // can check permissions again.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, permissionRequestCode);
    }

    public static void showMoreApps(FragmentManager fragmentManager){
        final CrsDialogFragment dialogFragment = new CrsDialogFragment();
        // The tag is how FragmentManager identifies this dialog fragment.
        dialogFragment.show(fragmentManager, "CrsDialogFragment");
    }

    public static void showBuyProDialog(
            final Activity activity,
            final String pkgName,
            int numberDaysToBuyPro) {
        // Returns without showing anything when DialogHelper.isWithinLimit is false for the
        // ProHelper info and the given day count.
        if (!DialogHelper.isWithinLimit(ProHelper.getProInfo(activity), numberDaysToBuyPro)) {
            return;
        }
        // Inflated with a null parent because the AlertDialog hosts the view through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.lib_core_dialog_buy_pro, null);
        final Dialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        // Both button listeners receive the dialog so they can cancel it after acting.
        view.findViewById(R.id.btn_buy).setOnClickListener(new BuyClickListener(activity, pkgName, dialog));
        view.findViewById(R.id.btn_no).setOnClickListener(new NoClickListener(activity, dialog));
        dialog.show();
    }

    public static void onBuyClicked(Activity activity, String pkgName, Dialog dialog, View view) {
        //Go to buy pro version in Play Store
        AppUtils.openPlayStoreListing(activity, pkgName);
        //Close dialog
        dialog.cancel();
    }

    public static void onNoClicked(Activity activity, Dialog dialog, View view) {
        // The dismissal is recorded through ProHelper before the dialog closes.
        ProHelper.markBuyProDismissed(activity);
        //Close dialog
        dialog.cancel();
    }

    public static void showSelectionDialog(Activity activity, SelectionListener listener) {
        CrsDialogFragment.prepare(activity);
        // Offers values from 0 to 99 in steps of 1, with cancelling turned off.
        DialogHelper.createSelectionBuilder(activity)
                .setMinValue(0)
                .setStep(1)
                .setMaxValue(99)
                .setCancelable(false)
                .setListener(listener)
                .show();
    }

    public static void openFacebookPage(Context context, String id, String url){
        try {
            Intent nativeFb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/"+id));
            nativeFb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(nativeFb);
        }
        catch (Exception e){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // CLEAR_TOP is added only on this fallback launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... permissions) {

        // Below API 23, permissions are granted at install time, so the method returns true
        // without checking. From API 23 on, it returns false at the first denied permission: with
        // a denied camera permission listed first, later entries are not checked. An empty array
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
