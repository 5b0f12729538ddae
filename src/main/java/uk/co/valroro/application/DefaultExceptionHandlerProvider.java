/*
 * Creates a DefaultExceptionHandler with its no-argument constructor and passes it to the members
 * injector before returning it. Each get call therefore yields a separate handler whose injected
 * fields are already filled.
 */
package uk.co.valroro.application;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DefaultExceptionHandlerProvider implements Factory<DefaultExceptionHandler> {
    private final MembersInjector<DefaultExceptionHandler> membersInjector;

    public DefaultExceptionHandlerProvider(MembersInjector<DefaultExceptionHandler> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public DefaultExceptionHandler get() {
        return createDefaultExceptionHandler();
    }

    public DefaultExceptionHandler createDefaultExceptionHandler() {
        DefaultExceptionHandler o = new DefaultExceptionHandler();
        // The handler is returned only after injection finishes; if injection throws, no handler
        // is returned.
        this.membersInjector.injectMembers(o);
        return o;
    }

    public static Factory<DefaultExceptionHandler> create(MembersInjector<DefaultExceptionHandler> membersInjector) {
        return new DefaultExceptionHandlerProvider(membersInjector);
    }
}
