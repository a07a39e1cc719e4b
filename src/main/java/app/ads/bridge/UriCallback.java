/*
 * Callback that receives a single Uri from whoever invokes it.
 */
package app.ads.bridge;

import android.net.Uri;

public interface UriCallback {
    void onUri(Uri uri);
}
