// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceCache<T> {
    private final ConcurrentHashMap<String, AtomicReference<T>> references = new ConcurrentHashMap<>();

    public AtomicReference<T> get(String key) {
        return references.computeIfAbsent(key, k -> new AtomicReference<>());
    }
}
