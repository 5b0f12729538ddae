/*
 * Dagger provider for RegisterAnonymousUserService. It depends only on the module, so create()
 * calls ApiModule.provideRegisterAnonymousUserService directly with no other providers involved.
 */
package uk.co.valroro.application;

import uk.co.valroro.api.service.RegisterAnonymousUserService;

import dagger.internal.Factory;

public final class RegisterAnonymousUserServiceFactory implements Factory<RegisterAnonymousUserService> {
	/**
	 * This is always true, so a null module is not caught in the constructor; it fails at the
	 * first create().
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	
	public RegisterAnonymousUserServiceFactory(final ApiModule apiModule) {
		if (!RegisterAnonymousUserServiceFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
	}
	
	public RegisterAnonymousUserService create() {
		final RegisterAnonymousUserService provideRegisterAnonymousUserService = this.apiModule.provideRegisterAnonymousUserService();
		// A null result is turned into a NullPointerException instead of being returned.
		if (provideRegisterAnonymousUserService == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provideRegisterAnonymousUserService;
	}
	
	public static Factory<RegisterAnonymousUserService> create(final ApiModule apiModule) {
		return new RegisterAnonymousUserServiceFactory(apiModule);
	}
	
	@Override
	public RegisterAnonymousUserService get() {
		return create();
	}
}
