/*
 * Dagger provider for PurserApi. get() calls create(), which passes the RestAdapter from its
 * provider to ApiModule.providePurserApi and rejects a null result.
 */
package uk.co.valroro.application;

import retrofit.RestAdapter;

import uk.co.valroro.api.PurserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurserApiFactory implements Factory<PurserApi> {
	/**
	 * This is always true, so the constructor's null checks never throw.
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	private final Provider<RestAdapter> restAdapterProvider;

	public PurserApiFactory(final ApiModule apiModule, final Provider<RestAdapter> restAdapterProvider) {
		if (!PurserApiFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
		if (!PurserApiFactory.$assertionsDisabled && restAdapterProvider == null) {
			throw new AssertionError();
		}
		this.restAdapterProvider = restAdapterProvider;
	}
	
	public PurserApi create() {
		// Each call gets the adapter again and asks the module again; nothing is cached in this
		// class.
		final PurserApi providePurserApi = this.apiModule.providePurserApi(this.restAdapterProvider.get());
		if (providePurserApi == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return providePurserApi;
	}
	
	public static Factory<PurserApi> create(final ApiModule apiModule, final Provider<RestAdapter> restAdapterProvider) {
		return new PurserApiFactory(apiModule, restAdapterProvider);
	}
	
	@Override
	public PurserApi get() {
		return create();
	}
}
