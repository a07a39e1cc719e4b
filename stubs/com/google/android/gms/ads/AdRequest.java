// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): every load answers no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Tells the listener, if any, on the main thread that no ad is there. */
    static void answerNoFill(AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
        }
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
