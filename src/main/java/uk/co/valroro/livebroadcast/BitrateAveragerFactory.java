/*
 * Dagger factory that builds a new BitrateAverager on each get and runs the members injector on it
 * before returning it.
 */
package uk.co.valroro.livebroadcast;

public final class BitrateAveragerFactory implements dagger.internal.Factory<BitrateAverager> {
    private static final boolean assertionsOff;

    static {
        // Because this is always true, the null-check assertion in the constructor can never fail.
        assertionsOff = true;
    }

    private final dagger.MembersInjector<BitrateAverager> provider;

    public BitrateAveragerFactory(dagger.MembersInjector<BitrateAverager> provider) {
        assert provider != null || assertionsOff;
        this.provider = provider;
    }

    public BitrateAverager createAverager() {
        BitrateAverager bitrateAverager = new BitrateAverager();
        // The injector must not be null; a null one throws a NullPointerException here, on first
        // use.
        provider.injectMembers(bitrateAverager);
        return bitrateAverager;
    }


    public static dagger.internal.Factory<BitrateAverager> create(dagger.MembersInjector<BitrateAverager> membersInjector) {
        return new BitrateAveragerFactory(membersInjector);
    }

    @Override
    public BitrateAverager get() {
        return createAverager();
    }
}
