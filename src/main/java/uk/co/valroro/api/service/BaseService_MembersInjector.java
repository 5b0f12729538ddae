/*
 * Fills the four package-private dependency fields of a BaseService from dagger Providers.
 * Injectors for subclasses receive an injector for the BaseService type as their supertype
 * injector and call it before setting their own fields.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

import uk.co.valroro.application.DefaultExceptionHandler;
import uk.co.valroro.network.NetworkChecker;

public final class BaseService_MembersInjector<T, P> implements MembersInjector<BaseService<T, P>> {
  private final Provider<DefaultExceptionHandler> appConnectivityErrorProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;
  private final Provider<NetworkChecker> networkProvider;

  public BaseService_MembersInjector(
      Provider<DefaultExceptionHandler> appConnectivityErrorProvider,
      Provider<Converter> converterProvider,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider,
      Provider<NetworkChecker> networkProvider) {
    this.appConnectivityErrorProvider = appConnectivityErrorProvider;
    this.converterProvider = converterProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public void injectMembers(BaseService<T, P> instance) {
    // A null instance is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection; whether it returns a shared or a new
    // object depends on how the provider is bound.
    instance.appConnectivityError = appConnectivityErrorProvider.get();
    instance.converter = converterProvider.get();
    instance.restAdapterBuilder = restAdapterBuilderProvider.get();
    instance.network = networkProvider.get();
  }

  /**
   * Static factory that builds the same injector as the public constructor, letting the type
   * parameters be inferred at the call site.
   */
  public static <T, P> MembersInjector<BaseService<T, P>> create(
      Provider<DefaultExceptionHandler> appConnectivityErrorProvider,
      Provider<Converter> converterProvider,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider,
      Provider<NetworkChecker> networkProvider) {
    return new BaseService_MembersInjector<T, P>(
        appConnectivityErrorProvider, converterProvider, restAdapterBuilderProvider, networkProvider);
  }
}
