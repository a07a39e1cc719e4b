/*
 * Checks and requests runtime permissions through Dexter and reports the outcome to a
 * PermissionCallback. requestPermissions returns true at once when every permission is already
 * granted. Otherwise it starts a request, returns false and reports later from Dexter's listener.
 * On denial it either calls the callback or opens a go-to-settings dialog, whose click listener
 * can finish the activity. Both the call-phone and storage shortcuts choose the settings dialog on
 * denial, so their callers only ever hear about grants.
 */
package app.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Toast;

import app.util.AppUtils;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionHelper {

    /**
     * Request code passed along with the go-to-settings dialog shown on denial.
     */
    public static final int REQUEST_CODE_SETTINGS = 1000;
    /**
     * Codes handed back through PermissionCallback, so one callback can tell which request
     * finished.
     */
    public static final int REQUEST_CODE_CALL_PHONE = 15;
    public static final  int REQUEST_CODE_STORAGE = 10;

    /**
     * Returns true at once if CALL_PHONE is already granted. Otherwise it returns false; a later
     * grant arrives as onPermissionGranted(15), and a denial is answered by the settings dialog
     * instead of the callback.
     */
    public static boolean requestCallPhonePermission(Activity activity, PermissionCallback permissionCallback) {
       return requestPermissions(REQUEST_CODE_CALL_PHONE, activity, permissionCallback,
                false, true, Manifest.permission.CALL_PHONE);
    }

    public static boolean requestStoragePermission(Activity activity, PermissionCallback permissionCallback) {
        return requestPermissions(REQUEST_CODE_STORAGE, activity, permissionCallback,
                false, true,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Receives the code of the finished request. Neither method runs when the permissions were
     * already granted, because requestPermissions then returns true instead.
     */
    public interface PermissionCallback {

        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);
    }

    /**
     * Returns false on the first permission not granted; an empty list yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The return value only covers the already-granted case: false means a request was started and
     * its result arrives later through the listener. A null callback is allowed, and
     * finishOnDismiss and openSettingsOnDenied only matter on denial.
     */
    public static boolean requestPermissions(final int requestCode, final Activity activity, final PermissionCallback permissionCallback, final boolean finishOnDismiss, final boolean openSettingsOnDenied, String... permissions) {
        AppLog.error("xxx 111111");
        if (hasPermissions(activity.getApplicationContext(), permissions)) {
            return true;
        }
        AppLog.error("xxx 111111222222222");
        Dexter.withActivity(activity).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // A single denied permission makes the whole request count as denied, even if the
                // others were granted.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionGranted(requestCode);
                    }
                } else {
                    AppLog.error("xxx 11111122222222333333333333332");
                    // Without the settings option, denial goes straight to onPermissionDenied.
                    // With it, the callback is never called and the dialog takes over; its
                    // listener finishes the activity only when finishOnDismiss is true.
                    if (!openSettingsOnDenied) {
                        if (permissionCallback != null) {
                            AppLog.error("xxx 111111222222223333344444444332");
                            permissionCallback.onPermissionDenied(requestCode);
                        }
                        return;
                    }
                    AppUtils.showGoToSettingsDialog(activity, ThemeHelper.getAlertDialogStyle(), REQUEST_CODE_SETTINGS, new FinishActivityListener(finishOnDismiss, activity));
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continues the request without showing any rationale to the user.
                permissionToken.continuePermissionRequest();
            }
        }).withErrorListener( new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError dexterError) {
                // On a Dexter error only a toast appears; neither callback method runs.
                Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
        return false;
    }

    /**
     * Dialog listener that ends the activity only when it was built with finishing requested; the
     * dialog and the clicked button are not examined.
     */
    private static class FinishActivityListener implements DialogInterface.OnClickListener {
        private Activity mActivity;
        private boolean mShouldFinishActivity;

        FinishActivityListener(boolean shouldFinish, Activity activity) {
            this.mShouldFinishActivity = shouldFinish;
            this.mActivity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            finishIfNeeded(this.mShouldFinishActivity, this.mActivity, dialog, which);
        }

        private static void finishIfNeeded(boolean shouldFinish, Activity activity, DialogInterface dialogInterface, int which) {
            if (shouldFinish) {
                activity.finish();
            }
        }
    }
}
