/*
 * Dagger provider for OkHttpClient. Each get() calls create(), which takes the Application, Cache
 * and ImageRequestBus from their providers and passes them, in that order, to
 * ApiModule.provideOkHttpClient.
 */
package uk.co.valroro.application;

import android.app.Application;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.valroro.network.ImageRequestBus;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
	/**
	 * This is the constant true, so each null check in the constructor is skipped; a null argument
	 * only shows up when create() dereferences it.
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	private final Provider<Application> applicationProvider;
	private final Provider<Cache> cacheProvider;
	private final Provider<ImageRequestBus> configProvider;

	public OkHttpClientFactory(final ApiModule apiModule, final Provider<Application> applicationProvider, final Provider<Cache> cacheProvider, final Provider<ImageRequestBus> configProvider) {
		if (!OkHttpClientFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
		if (!OkHttpClientFactory.$assertionsDisabled && applicationProvider == null) {
			throw new AssertionError();
		}
		this.applicationProvider = applicationProvider;
		if (!OkHttpClientFactory.$assertionsDisabled && cacheProvider == null) {
			throw new AssertionError();
		}
		this.cacheProvider = cacheProvider;
		if (!OkHttpClientFactory.$assertionsDisabled && configProvider == null) {
			throw new AssertionError();
		}
		this.configProvider = configProvider;
	}
	
	public OkHttpClient create() {
		// Nothing is cached here. Each call fetches all three dependencies again and asks the
		// module, so whether clients are shared depends on the module and providers.
		final OkHttpClient provideOkHttpClient = this.apiModule.provideOkHttpClient(this.applicationProvider.get(), this.cacheProvider.get(), this.configProvider.get());
		// A null from the module becomes a NullPointerException with this message instead of being
		// handed to the injection target.
		if (provideOkHttpClient == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provideOkHttpClient;
	}
	
	/**
	 * Static entry point equivalent to the constructor, returned as the Factory interface.
	 */
	public static Factory<OkHttpClient> create(final ApiModule apiModule, final Provider<Application> applicationProvider, final Provider<Cache> cacheProvider, final Provider<ImageRequestBus> configProvider) {
		return new OkHttpClientFactory(apiModule, applicationProvider, cacheProvider, configProvider);
	}
	
	@Override
	public OkHttpClient get() {
		return create();
	}
}
