/*
 * Dagger provider for RestAdapter.Builder. get() calls create(), which reads an Endpoint, an
 * AuthRequestInterceptor, a Client and a Converter from their providers and passes them to
 * ApiModule.provideRestAdapterBuilder, throwing if the module returns null.
 */
package uk.co.valroro.application;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestAdapterBuilderFactory implements Factory<RestAdapter.Builder> {
	/**
	 * This is the constant true, so every null check below is skipped; a null provider only fails
	 * inside create().
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	private final Provider<Endpoint> endpointProvider;
	private final Provider<ApiModule.AuthRequestInterceptor> interceptorProvider;
	private final Provider<Client> clientProvider;
	private final Provider<Converter> converterProvider;

	/**
	 * The providers are stored as given; none is called until create(), so their own dependencies
	 * are resolved lazily on each request.
	 */
	public RestAdapterBuilderFactory(final ApiModule apiModule, final Provider<Endpoint> endpointProvider, final Provider<ApiModule.AuthRequestInterceptor> interceptorProvider, final Provider<Client> clientProvider, final Provider<Converter> converterProvider) {
		if (!RestAdapterBuilderFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
		if (!RestAdapterBuilderFactory.$assertionsDisabled && endpointProvider == null) {
			throw new AssertionError();
		}
		this.endpointProvider = endpointProvider;
		if (!RestAdapterBuilderFactory.$assertionsDisabled && interceptorProvider == null) {
			throw new AssertionError();
		}
		this.interceptorProvider = interceptorProvider;
		if (!RestAdapterBuilderFactory.$assertionsDisabled && clientProvider == null) {
			throw new AssertionError();
		}
		this.clientProvider = clientProvider;
		if (!RestAdapterBuilderFactory.$assertionsDisabled && converterProvider == null) {
			throw new AssertionError();
		}
		this.converterProvider = converterProvider;
	}

	public RestAdapter.Builder create() {
		// The argument order must match the module method exactly: endpoint, interceptor, client,
		// converter. Each call fetches all four values again, so a fresh builder may be returned
		// every time.
		final RestAdapter.Builder provideRestAdapterBuilder =
				this.apiModule.provideRestAdapterBuilder(
						this.endpointProvider.get(),
						this.interceptorProvider.get(),
						this.clientProvider.get(),
						this.converterProvider.get());
		// A null builder is rejected here with a NullPointerException rather than reaching the
		// injection target.
		if (provideRestAdapterBuilder == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provideRestAdapterBuilder;
	}

	/**
	 * Static entry point with the same five arguments as the constructor, returned as the Factory
	 * interface.
	 */
	public static Factory<RestAdapter.Builder> create(final ApiModule apiModule, final Provider<Endpoint> endpointProvider, final Provider<ApiModule.AuthRequestInterceptor> interceptorProvider, final Provider<Client> clientProvider, final Provider<Converter> converterProvider) {
		return new RestAdapterBuilderFactory(apiModule, endpointProvider, interceptorProvider, clientProvider, converterProvider);
	}

	@Override
	public RestAdapter.Builder get() {
		return create();
	}
}
