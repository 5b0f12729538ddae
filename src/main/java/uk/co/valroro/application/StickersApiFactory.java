/*
 * Dagger provider for StickersApi. get() calls create(), which passes the RestAdapter from its
 * provider to ApiModule.provideStickersApi and throws if the module returns null.
 */
package uk.co.valroro.application;

import retrofit.RestAdapter;

import uk.co.valroro.api.StickersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickersApiFactory implements Factory<StickersApi> {
	/**
	 * This is always true, so the constructor's null checks never fire.
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	private final Provider<RestAdapter> restAdapterProvider;

	public StickersApiFactory(final ApiModule apiModule, final Provider<RestAdapter> restAdapterProvider) {
		if (!StickersApiFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
		if (!StickersApiFactory.$assertionsDisabled && restAdapterProvider == null) {
			throw new AssertionError();
		}
		this.restAdapterProvider = restAdapterProvider;
	}
	
	public StickersApi create() {
		// Each call fetches the adapter again and asks the module again; this class holds no
		// instance of its own.
		final StickersApi provideStickersApi = this.apiModule.provideStickersApi(this.restAdapterProvider.get());
		if (provideStickersApi == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provideStickersApi;
	}
	
	public static Factory<StickersApi> create(final ApiModule apiModule, final Provider<RestAdapter> restAdapterProvider) {
		return new StickersApiFactory(apiModule, restAdapterProvider);
	}
	
	@Override
	public StickersApi get() {
		return create();
	}
}
