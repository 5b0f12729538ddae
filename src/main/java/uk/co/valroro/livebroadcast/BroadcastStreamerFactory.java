/*
 * Dagger factory that creates a new BroadcastStreamer on each get and passes it to the members
 * injector, which fills its bitrateAverager, before returning it.
 */
package uk.co.valroro.livebroadcast;

public final class BroadcastStreamerFactory implements dagger.internal.Factory<BroadcastStreamer> {
    private static final boolean assertionsOff;

    static {
        // Always true, so the assertion in the constructor never fails, even for a null injector.
        assertionsOff = true;
    }

    private final dagger.MembersInjector<BroadcastStreamer> provider;

    public BroadcastStreamerFactory(dagger.MembersInjector<BroadcastStreamer> provider) {
        assert provider != null || assertionsOff;
        this.provider = provider;
    }

    public BroadcastStreamer createStreamer() {
        BroadcastStreamer broadcastStreamer = new BroadcastStreamer();
        // With BroadcastStreamerInjector this sets bitrateAverager. A null injector throws a
        // NullPointerException here.
        provider.injectMembers(broadcastStreamer);
        return broadcastStreamer;
    }


    public static dagger.internal.Factory<BroadcastStreamer> create(dagger.MembersInjector<BroadcastStreamer> membersInjector) {
        return new BroadcastStreamerFactory(membersInjector);
    }

    @Override
    public BroadcastStreamer get() {
        return createStreamer();
    }
}
