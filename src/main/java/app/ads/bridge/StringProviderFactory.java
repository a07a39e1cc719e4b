/*
 * Supplies the module's string, but fails with a message rather than return null when the module
 * provides none.
 */
package app.ads.bridge;

public final class StringProviderFactory implements Factory {

    public final ProviderModule provider;

    public StringProviderFactory(ProviderModule providerModule) {
        this.provider = providerModule;
    }

    @Override
    public final Object get() {
        return NullChecks.checkNotNull(this.provider.provideString(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
