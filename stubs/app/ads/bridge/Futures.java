// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

import java.util.concurrent.Executor;

public final class Futures {
    /** Maps nothing: the stand-in future carries no value. */
    public static ListenableFuture transform(ListenableFuture input, ResponseMapper mapper, Executor executor) {
        return input;
    }
}
