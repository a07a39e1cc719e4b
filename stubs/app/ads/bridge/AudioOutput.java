// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

import android.os.ConditionVariable;

public final class AudioOutput {
    private final ConditionVariable releaseLock = new ConditionVariable(true);

    public static ConditionVariable getLock(AudioOutput output) {
        return output.releaseLock;
    }
}
