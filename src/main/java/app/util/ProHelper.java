package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the buy-pro prompt was last dismissed, so it stays away for the given number of
 * days (see DialogHelper.isWithinLimit). It records nothing else.
 */
public class ProHelper {
    private static final String KEY_BUY_PRO_DISMISSED_AT = "buy_pro_dismissed_at";

    private static SharedPreferences preferences(Activity activity) {
        return activity.getSharedPreferences("pro_info", Context.MODE_PRIVATE);
    }

    /**
     * Epoch milliseconds of the last dismissal, or 0 when it was never dismissed.
     */
    public static long getProInfo(Activity activity) {
        return preferences(activity).getLong(KEY_BUY_PRO_DISMISSED_AT, 0);
    }

    public static void markBuyProDismissed(Activity activity) {
        preferences(activity).edit().putLong(KEY_BUY_PRO_DISMISSED_AT, System.currentTimeMillis()).apply();
    }
}
