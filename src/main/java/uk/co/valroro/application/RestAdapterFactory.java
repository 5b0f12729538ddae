/*
 * Dagger provider for RestAdapter. It takes the same four providers as the builder factory
 * (endpoint, auth interceptor, client and converter), but passes them to
 * ApiModule.provideRestAdapter, so what it returns is the finished adapter rather than a builder.
 * get() calls create().
 */
package uk.co.valroro.application;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestAdapterFactory implements Factory<RestAdapter> {
	/**
	 * This is always true, so none of the constructor's null checks can throw; a null provider
	 * surfaces later as a NullPointerException in create().
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	private final Provider<Endpoint> endpointProvider;
	private final Provider<ApiModule.AuthRequestInterceptor> interceptorProvider;
	private final Provider<Client> clientProvider;
	private final Provider<Converter> converterProvider;

	/**
	 * Stores the providers without calling them; resolution waits until the first create().
	 */
	public RestAdapterFactory(final ApiModule apiModule, final Provider<Endpoint> endpointProvider,
	                          final Provider<ApiModule.AuthRequestInterceptor> interceptorProvider,
	                          final Provider<Client> clientProvider,
	                          final Provider<Converter> converterProvider) {
		if (!RestAdapterFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
		if (!RestAdapterFactory.$assertionsDisabled && endpointProvider == null) {
			throw new AssertionError();
		}
		this.endpointProvider = endpointProvider;
		if (!RestAdapterFactory.$assertionsDisabled && interceptorProvider == null) {
			throw new AssertionError();
		}
		this.interceptorProvider = interceptorProvider;
		if (!RestAdapterFactory.$assertionsDisabled && clientProvider == null) {
			throw new AssertionError();
		}
		this.clientProvider = clientProvider;
		if (!RestAdapterFactory.$assertionsDisabled && converterProvider == null) {
			throw new AssertionError();
		}
		this.converterProvider = converterProvider;
	}

	public RestAdapter create() {
		// The values are passed positionally in the order endpoint, interceptor, client,
		// converter. Each call repeats all four lookups and the module call, so reuse of adapters
		// depends on the module and providers.
		final RestAdapter provideRestAdapter =
				this.apiModule.provideRestAdapter(
						this.endpointProvider.get(),
						this.interceptorProvider.get(),
						this.clientProvider.get(),
						this.converterProvider.get());
		// A null adapter from the module is converted into a NullPointerException with a fixed
		// message.
		if (provideRestAdapter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provideRestAdapter;
	}

	public static Factory<RestAdapter> create(final ApiModule apiModule,
	                                          final Provider<Endpoint> endpointProvider,
	                                          final Provider<ApiModule.AuthRequestInterceptor> interceptorProvider,
	                                          final Provider<Client> clientProvider,
	                                          final Provider<Converter> converterProvider) {
		// Static factory method equivalent to the constructor, exposed as the Factory interface.
		return new RestAdapterFactory(apiModule, endpointProvider, interceptorProvider, clientProvider, converterProvider);
	}

	@Override
	public RestAdapter get() {
		return create();
	}
}
