/*
 * Contract for an audio output that is configured, started, fed frames by position, and paused or
 * stopped.
 */
package app.ads.bridge;

public interface AudioRenderer {
    void start();

    void configure(AudioFormat[] audioOutputs, TrackInfo trackSelections, ClockInfo clockInfo);

    boolean canContinue(long positionUs);

    boolean writeFrame(long positionUs, boolean isEnded);

    void pause();

    void stop();

    AudioClock getClock();
}
