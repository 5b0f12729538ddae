/*
 * Fills the dependency fields of a WelcomeActivity through Dagger's MembersInjector contract.
 * After running the BaseActivity injector, injectActivity assigns the get() result of each of
 * three providers to the matching field. The providers are queried on every injection.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.JsonConfiguration;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
    /**
     * Always true once the static block runs, so the constructor's guards never throw.
     */
    private static final boolean $assertionsDisabled;
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<NavHelper> appHelper;
    private final Provider<Tracking> mediaCache;
    private final Provider<JsonConfiguration> jsonConfiguration;
    
    static {
        $assertionsDisabled = true;
    }
    
    @Override
    public void injectMembers(final WelcomeActivity instance) {
        injectActivity(instance);
    }
    
    /**
     * Providers are stored as given. A null one fails only when injectActivity calls get() on it.
     */
    public WelcomeActivity_MembersInjector(final MembersInjector<BaseActivity> baseInjector, final Provider<NavHelper> appHelper, final Provider<Tracking> mediaCache, final Provider<JsonConfiguration> jsonConfiguration) {
        if (!WelcomeActivity_MembersInjector.$assertionsDisabled && baseInjector == null) {
            throw new AssertionError();
        }
        this.baseInjector = baseInjector;
        if (!WelcomeActivity_MembersInjector.$assertionsDisabled && appHelper == null) {
            throw new AssertionError();
        }
        this.appHelper = appHelper;
        if (!WelcomeActivity_MembersInjector.$assertionsDisabled && mediaCache == null) {
            throw new AssertionError();
        }
        this.mediaCache = mediaCache;
        if (!WelcomeActivity_MembersInjector.$assertionsDisabled && jsonConfiguration == null) {
            throw new AssertionError();
        }
        this.jsonConfiguration = jsonConfiguration;
    }
    
    /**
     * Static factory using the constructor's parameter order. The three provider types are
     * distinct, so a swapped argument is a compile error.
     */
    public static MembersInjector<WelcomeActivity> create(final MembersInjector<BaseActivity> baseInjector, final Provider<NavHelper> appHelper, final Provider<Tracking> mediaCache, final Provider<JsonConfiguration> jsonConfiguration) {
        return new WelcomeActivity_MembersInjector(baseInjector, appHelper, mediaCache, jsonConfiguration);
    }
    
    public void injectActivity(final WelcomeActivity welcomeActivity) {
        // A null activity is rejected before the base injector or any provider runs.
        if (welcomeActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are set first, so a later get() that throws leaves them filled.
        this.baseInjector.injectMembers(welcomeActivity);
        // appHelper fills navHelper, and mediaCache fills the applicationConfig field.
        welcomeActivity.navHelper = this.appHelper.get();
        welcomeActivity.applicationConfig = this.mediaCache.get();
        welcomeActivity.jsonConfiguration = this.jsonConfiguration.get();
    }
}
