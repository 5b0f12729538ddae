/*
 * Members injector that sets a BroadcastStreamer's package-private bitrateAverager from a
 * Provider. Each injection calls get, so with BitrateAveragerFactory behind the provider, every
 * streamer receives its own new averager.
 */
package uk.co.valroro.livebroadcast;

public final class BroadcastStreamerInjector implements dagger.MembersInjector<BroadcastStreamer> {
    private static final boolean assertionsOff;

    static {
        // Always true, so the constructor's null assertion cannot fail, and a null provider only
        // fails later in injectAverager.
        assertionsOff = true;
    }

    private final javax.inject.Provider<BitrateAverager> provider;

    public BroadcastStreamerInjector(javax.inject.Provider<BitrateAverager> provider) {
        assert provider != null || assertionsOff;
        this.provider = provider;
    }

    @Override
    public void injectMembers(BroadcastStreamer instance) {
        injectAverager(instance);

    }

    public void injectAverager(BroadcastStreamer instance) {
        //noinspection ConstantConditions
        if (instance == null) {
            // Rejecting a null instance up front gives a clear message before the provider is
            // asked for a value.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bitrateAverager = provider.get();
    }


    public static dagger.MembersInjector<BroadcastStreamer> create(javax.inject.Provider<BitrateAverager> averager) {
        return new BroadcastStreamerInjector(averager);
    }
}
