/*
 * Dagger provider for SubscriptionStatusManager. get() calls create(), which reads a
 * ConfigurationService, a UserAccountService and a StartupService from their providers and passes
 * them to ApiModule.provideSubscriptionManager. A null result is rejected.
 */
package uk.co.valroro.application;

import uk.co.valroro.api.service.ConfigurationService;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.subscription.SubscriptionStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionFactory implements Factory<SubscriptionStatusManager> {
	/**
	 * This is the constant true, so all of the constructor's null checks are skipped and a null
	 * provider fails only once create() calls it.
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	private final Provider<ConfigurationService> configurationServiceProvider;
	private final Provider<UserAccountService> userAccountServiceProvider;
	private final Provider<StartupService> startupServiceProvider;

	/**
	 * Providers are stored unresolved; the three services are looked up only when a manager is
	 * requested.
	 */
	public SubscriptionFactory(final ApiModule apiModule, final Provider<ConfigurationService> configurationServiceProvider, final Provider<UserAccountService> userAccountServiceProvider, final Provider<StartupService> startupServiceProvider) {
		if (!SubscriptionFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
		if (!SubscriptionFactory.$assertionsDisabled && configurationServiceProvider == null) {
			throw new AssertionError();
		}
		this.configurationServiceProvider = configurationServiceProvider;
		if (!SubscriptionFactory.$assertionsDisabled && userAccountServiceProvider == null) {
			throw new AssertionError();
		}
		this.userAccountServiceProvider = userAccountServiceProvider;
		if (!SubscriptionFactory.$assertionsDisabled && startupServiceProvider == null) {
			throw new AssertionError();
		}
		this.startupServiceProvider = startupServiceProvider;
	}
	
	public SubscriptionStatusManager create() {
		// The argument order is configuration service, user account service, startup service. Each
		// call resolves all three again and asks the module for a manager, so whether the same
		// manager is shared depends on the module and providers.
		final SubscriptionStatusManager provideSubscriptionManager = this.apiModule.provideSubscriptionManager(this.configurationServiceProvider.get(), this.userAccountServiceProvider.get(), this.startupServiceProvider.get());
		// A null manager is turned into a NullPointerException with a fixed message instead of
		// being injected.
		if (provideSubscriptionManager == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provideSubscriptionManager;
	}
	
	/**
	 * Static entry point taking the same arguments as the constructor, returned as the Factory
	 * interface.
	 */
	public static Factory<SubscriptionStatusManager> create(final ApiModule apiModule, final Provider<ConfigurationService> configurationServiceProvider, final Provider<UserAccountService> userAccountServiceProvider, final Provider<StartupService> startupServiceProvider) {
		return new SubscriptionFactory(apiModule, configurationServiceProvider, userAccountServiceProvider, startupServiceProvider);
	}
	
	@Override
	public SubscriptionStatusManager get() {
		return create();
	}
}
