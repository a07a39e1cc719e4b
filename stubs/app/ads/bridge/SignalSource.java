// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

public enum SignalSource {
    ENUM_SIGNAL_SOURCE_CALLER_PROVIDED,
    ENUM_SIGNAL_SOURCE_GASS,
    ENUM_SIGNAL_SOURCE_ADSHIELD
}
