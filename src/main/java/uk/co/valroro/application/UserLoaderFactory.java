/*
 * Dagger provider for User.UserLoader. get() calls create(), which passes the Context from its
 * provider to ApiModule.provideUserLoader and rejects a null result.
 */
package uk.co.valroro.application;

import android.content.Context;

import uk.co.valroro.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLoaderFactory implements Factory<User.UserLoader> {
	/**
	 * This is constant true, so a null module or provider is not caught until create() runs.
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	private final Provider<Context> contextProvider;

	public UserLoaderFactory(final ApiModule apiModule, final Provider<Context> contextProvider) {
		if (!UserLoaderFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
		if (!UserLoaderFactory.$assertionsDisabled && contextProvider == null) {
			throw new AssertionError();
		}
		this.contextProvider = contextProvider;
	}
	
	public User.UserLoader create() {
		// Each call fetches the Context again and asks the module again; nothing is cached, and a
		// null loader becomes a NullPointerException below.
		final User.UserLoader provideUserLoader = this.apiModule.provideUserLoader(this.contextProvider.get());
		if (provideUserLoader == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provideUserLoader;
	}
	
	public static Factory<User.UserLoader> create(final ApiModule apiModule, final Provider<Context> contextProvider) {
		return new UserLoaderFactory(apiModule, contextProvider);
	}
	
	@Override
	public User.UserLoader get() {
		return create();
	}
}
