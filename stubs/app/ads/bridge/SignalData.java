// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

public final class SignalData {
    public String signal;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;

    public SignalData(String signal) {
        this.signal = signal;
    }
}
