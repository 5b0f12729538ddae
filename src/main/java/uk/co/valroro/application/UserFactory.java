/*
 * Dagger provider for User that passes the Application from its provider to ApiModule.provideUser
 * each time get() is called.
 */
package uk.co.valroro.application;

import android.app.Application;

import uk.co.valroro.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFactory implements Factory<User> {
	/**
	 * This is always true, so the constructor's null checks never throw.
	 */
	private static final boolean $assertionsDisabled = true;
	private final ApiModule apiModule;
	private final Provider<Application> applicationProvider;

	public UserFactory(final ApiModule apiModule, final Provider<Application> applicationProvider) {
		if (!UserFactory.$assertionsDisabled && apiModule == null) {
			throw new AssertionError();
		}
		this.apiModule = apiModule;
		if (!UserFactory.$assertionsDisabled && applicationProvider == null) {
			throw new AssertionError();
		}
		this.applicationProvider = applicationProvider;
	}
	
	public User create() {
		// Unlike the other factories here, there is no null check: whatever provideUser returns,
		// including null, reaches the caller.
		return this.apiModule.provideUser(this.applicationProvider.get());
	}
	
	public static Factory<User> create(final ApiModule apiModule, final Provider<Application> applicationProvider) {
		return new UserFactory(apiModule, applicationProvider);
	}
	
	@Override
	public User get() {
		return create();
	}
}
