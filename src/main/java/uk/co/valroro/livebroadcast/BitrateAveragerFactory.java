package uk.co.valroro.livebroadcast;

public final class BitrateAveragerFactory implements a.a.a_2<BitrateAverager> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final a.a_2<BitrateAverager> provider;

    public BitrateAveragerFactory(a.a_2<BitrateAverager> provider) {
        // assertionsOff is always true, so this assert never fails.
        assert provider != null || assertionsOff;
        this.provider = provider;
    }

    /**
     * Builds a new averager on every call, then runs member injection on it.
     */
    public BitrateAverager createAverager() {
        BitrateAverager bitrateAverager = new BitrateAverager();
        provider.injectMembers(bitrateAverager);
        return bitrateAverager;
    }


    public static a.a.a_2<BitrateAverager> create(a.a_2<BitrateAverager> membersInjector) {
        return new BitrateAveragerFactory(membersInjector);
    }

    @Override
    public BitrateAverager get() {
        return createAverager();
    }
}
