// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

public interface Transformer {
    ListenableFuture apply(Object input) throws Exception;
}
