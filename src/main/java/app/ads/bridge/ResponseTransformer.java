/*
 * Turns a request into a future response by fetching it and then mapping the fetched result on the
 * given executor.
 */
package app.ads.bridge;

import com.google.android.gms.internal.ads.zzape;

import java.util.concurrent.Executor;

public final class ResponseTransformer implements Transformer {

    public Executor executor;

    public RequestFetcher fetcher;

    public ResponseTransformer(Executor executor, RequestFetcher fetcher) {
        this.executor = executor;
        this.fetcher = fetcher;
    }

    @Override
    public final ListenableFuture apply(Object input) throws Exception {
        // An input of any other type fails here with a ClassCastException.
        zzape request = (zzape) input;
        // The mapper is built from the same request that was fetched.
        return Futures.transform(this.fetcher.fetch(request), new ResponseMapper(request), this.executor);
    }
}
