/*
 * Flushes and releases an audio track on a thread of its own, then opens its owner's lock.
 */
package app.ads.bridge;

import android.media.AudioTrack;

public final class TrackReleaseThread extends Thread {

    public final AudioTrack track;

    public final AudioOutput owner;

    public TrackReleaseThread(AudioOutput owner, AudioTrack track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public final void run() {
        // The finally block opens the lock even if flush or release throws, so the lock is never
        // left closed.
        try {
            this.track.flush();
            this.track.release();
        } finally {
            // wake up whoever waits for the track to be released
            AudioOutput.getLock(this.owner).open();
        }
    }
}
