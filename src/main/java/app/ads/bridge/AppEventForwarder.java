/*
 * Forwards each app event's name and data to a delegate that can be replaced at any time, and
 * drops events while no delegate is set.
 */
package app.ads.bridge;

import android.os.RemoteException;

import app.ads.events.AppEventListener;

import javax.annotation.concurrent.GuardedBy;

public final class AppEventForwarder implements AppEventListener {
    @GuardedBy("this")

    public EventDelegate delegate;

    public final synchronized void setDelegate(EventDelegate delegate) {
        this.delegate = delegate;
    }

    public final synchronized EventDelegate getDelegate() {
        return this.delegate;
    }

    @Override
    public final synchronized void onAppEvent(String name, String data) {
        // The check runs under the same lock as setDelegate, so the delegate cannot be swapped
        // between this check and the call.
        if (this.delegate != null) {
            try {
                this.delegate.onAppEvent(name, data);
            } catch (RemoteException e) {
                Logger.error("Remote Exception at onAppEvent.", e);
            }
        }
    }
}
