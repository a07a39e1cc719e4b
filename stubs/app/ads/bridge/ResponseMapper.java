// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

import com.google.android.gms.internal.ads.zzape;

public final class ResponseMapper {
    public final zzape request;

    public ResponseMapper(zzape request) {
        this.request = request;
    }
}
