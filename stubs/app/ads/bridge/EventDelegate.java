// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

import android.os.RemoteException;

public interface EventDelegate {
    void onAppEvent(String name, String data) throws RemoteException;
}
