// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

public final class SignalProtos {
    public interface Signal {
        boolean hasValue();

        String getValue();

        interface AdListener {
            void setSignal(String value);

            void setSecondValue(String value);

            void setThirdValue(String value);

            void setFourthValue(String value);

            void setFifthValue(String value);
        }
    }
}
