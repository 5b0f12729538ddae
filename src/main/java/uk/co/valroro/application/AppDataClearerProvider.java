/*
 * Builds an AppDataClearer with its no-argument constructor and then lets the members injector
 * fill its fields, so every get call returns a new, fully injected instance.
 */
package uk.co.valroro.application;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AppDataClearerProvider implements Factory<AppDataClearer> {
    private final MembersInjector<AppDataClearer> membersInjector;

    public AppDataClearerProvider(MembersInjector<AppDataClearer> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AppDataClearer get() {
        return createAppDataClearer();
    }

    public AppDataClearer createAppDataClearer() {
        AppDataClearer o = new AppDataClearer();
        // Injection must follow construction, and the object is returned only after its fields are
        // set.
        this.membersInjector.injectMembers(o);
        return o;
    }

    public static Factory<AppDataClearer> create(MembersInjector<AppDataClearer> membersInjector) {
        return new AppDataClearerProvider(membersInjector);
    }
}
