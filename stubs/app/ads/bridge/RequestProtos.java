// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

public final class RequestProtos {
    public interface AdRequest {
        boolean hasCallerSignal();

        CallerSignal getCallerSignal();

        boolean hasSourceInfo();

        SourceInfo getSourceInfo();
    }

    public interface CallerSignal {
        String getSignal();
    }

    public interface SourceInfo {
        SignalSource getSource();
    }
}
