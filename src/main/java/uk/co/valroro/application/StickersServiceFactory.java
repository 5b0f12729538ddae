/*
 * Dagger provider for StickersService that needs only the module. create() calls
 * ApiModule.provideStickersService each time and turns a null result into a NullPointerException.
 */
package uk.co.valroro.application;

import uk.co.valroro.api.service.StickersService;

import dagger.internal.Factory;

public final class StickersServiceFactory implements Factory<StickersService> {
	/**
	 * This is constant true, so a null module passes the constructor and fails only in create().
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	
	public StickersServiceFactory(final ApiModule apiModule) {
		if (!StickersServiceFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
	}
	
	public StickersService create() {
		final StickersService provideStickersService = this.apiModule.provideStickersService();
		if (provideStickersService == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provideStickersService;
	}
	
	public static Factory<StickersService> create(final ApiModule apiModule) {
		return new StickersServiceFactory(apiModule);
	}
	
	@Override
	public StickersService get() {
		return create();
	}
}
