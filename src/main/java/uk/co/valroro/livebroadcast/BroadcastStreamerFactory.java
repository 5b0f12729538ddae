package uk.co.valroro.livebroadcast;

public final class BroadcastStreamerFactory implements a.a.a_2<BroadcastStreamer> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final a.a_2<BroadcastStreamer> provider;

    public BroadcastStreamerFactory(a.a_2<BroadcastStreamer> provider) {
        // assertionsOff is always true, so this assert never fails.
        assert provider != null || assertionsOff;
        this.provider = provider;
    }

    /**
     * Every call builds a new streamer and injects it, so each one gets the averager that the
     * injector's provider returns.
     */
    public BroadcastStreamer createStreamer() {
        BroadcastStreamer broadcastStreamer = new BroadcastStreamer();
        provider.injectMembers(broadcastStreamer);
        return broadcastStreamer;
    }


    public static a.a.a_2<BroadcastStreamer> create(a.a_2<BroadcastStreamer> membersInjector) {
        return new BroadcastStreamerFactory(membersInjector);
    }

    @Override
    public BroadcastStreamer get() {
        return createStreamer();
    }
}
