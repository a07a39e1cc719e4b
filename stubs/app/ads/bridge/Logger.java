// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

import android.util.Log;

public final class Logger {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
