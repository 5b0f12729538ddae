/*
 * Fills the dependency fields of a StartupActivity through Dagger's MembersInjector contract. The
 * constructor or the static create factory stores a BaseActivity injector and eight Provider
 * objects. injectMembers forwards to injectActivity, which runs the base injector first and then
 * assigns one get() result per field. Providers are asked again on every injection, so sharing of
 * instances is decided by their bindings.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.service.ConfigurationService;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.application.SessionExpiry;
import uk.co.valroro.deeplink.pn.PnManager;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.TermsPolicyManager;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
    /**
     * Fixed at true by the static block, so none of the constructor's null guards can throw.
     */
    private static final boolean $assertionsDisabled;
    /**
     * Runs before any StartupActivity field is assigned, so the base-class fields are already set
     * when the subclass fields are filled.
     */
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<StartupService> startupService;
    private final Provider<ConfigurationService> configurationService;
    private final Provider<SessionExpiry> appState;
    /**
     * Several provider names differ from the fields they fill. Look at injectActivity for the
     * actual pairing before renaming either side.
     */
    private final Provider<NavHelper> appHelper;
    private final Provider<PnManager> deepLinkHandler;
    private final Provider<SubscriptionStatusManager> subscriptionManager;
    private final Provider<UiSectionManager> uiSectionManager;
    private final Provider<TermsPolicyManager> termsPolicyManager;
    
    static {
        $assertionsDisabled = true;
    }
    
    @Override
    public void injectMembers(final StartupActivity instance) {
        injectActivity(instance);
    }
    
    /**
     * Arguments are stored as given. A null provider is not rejected here, since the guards are
     * disabled, and fails only when get() is called on it during injection.
     */
    public StartupActivity_MembersInjector(final MembersInjector<BaseActivity> baseInjector, final Provider<StartupService> startupService, final Provider<ConfigurationService> configurationService, final Provider<SessionExpiry> appState, final Provider<NavHelper> appHelper, final Provider<PnManager> deepLinkHandler, final Provider<SubscriptionStatusManager> subscriptionManager, final Provider<UiSectionManager> uiSectionManager, final Provider<TermsPolicyManager> termsPolicyManager) {
        if (!StartupActivity_MembersInjector.$assertionsDisabled && baseInjector == null) {
            throw new AssertionError();
        }
        this.baseInjector = baseInjector;
        if (!StartupActivity_MembersInjector.$assertionsDisabled && startupService == null) {
            throw new AssertionError();
        }
        this.startupService = startupService;
        if (!StartupActivity_MembersInjector.$assertionsDisabled && configurationService == null) {
            throw new AssertionError();
        }
        this.configurationService = configurationService;
        if (!StartupActivity_MembersInjector.$assertionsDisabled && appState == null) {
            throw new AssertionError();
        }
        this.appState = appState;
        if (!StartupActivity_MembersInjector.$assertionsDisabled && appHelper == null) {
            throw new AssertionError();
        }
        this.appHelper = appHelper;
        if (!StartupActivity_MembersInjector.$assertionsDisabled && deepLinkHandler == null) {
            throw new AssertionError();
        }
        this.deepLinkHandler = deepLinkHandler;
        if (!StartupActivity_MembersInjector.$assertionsDisabled && subscriptionManager == null) {
            throw new AssertionError();
        }
        this.subscriptionManager = subscriptionManager;
        if (!StartupActivity_MembersInjector.$assertionsDisabled && uiSectionManager == null) {
            throw new AssertionError();
        }
        this.uiSectionManager = uiSectionManager;
        if (!StartupActivity_MembersInjector.$assertionsDisabled && termsPolicyManager == null) {
            throw new AssertionError();
        }
        this.termsPolicyManager = termsPolicyManager;
    }
    
    /**
     * Static factory with the same parameter order as the constructor. All eight provider types
     * are distinct, so a swapped argument is a compile error.
     */
    public static MembersInjector<StartupActivity> create(final MembersInjector<BaseActivity> baseInjector, final Provider<StartupService> startupService, final Provider<ConfigurationService> configurationService, final Provider<SessionExpiry> appState, final Provider<NavHelper> appHelper, final Provider<PnManager> deepLinkHandler, final Provider<SubscriptionStatusManager> subscriptionManager, final Provider<UiSectionManager> uiSectionManager, final Provider<TermsPolicyManager> termsPolicyManager) {
        return new StartupActivity_MembersInjector(baseInjector, startupService, configurationService, appState, appHelper, deepLinkHandler, subscriptionManager, uiSectionManager, termsPolicyManager);
    }
    
    public void injectActivity(final StartupActivity startupActivity) {
        // Rejects a null activity before the base injector or any provider runs.
        if (startupActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If a later get() throws, the fields assigned before it stay set and the rest remain
        // unfilled.
        this.baseInjector.injectMembers(startupActivity);
        startupActivity.startupService = this.startupService.get();
        startupActivity.configurationService = this.configurationService.get();
        // appState supplies launchState, and deepLinkHandler supplies pnParser two lines below.
        startupActivity.launchState = this.appState.get();
        // appHelper fills navigationHelper, subscriptionManager fills subscriptionStatusManager,
        // and uiSectionManager fills sectionManager.
        startupActivity.navigationHelper = this.appHelper.get();
        startupActivity.pnParser = this.deepLinkHandler.get();
        startupActivity.subscriptionStatusManager = this.subscriptionManager.get();
        startupActivity.sectionManager = this.uiSectionManager.get();
        startupActivity.termsPolicyManager = this.termsPolicyManager.get();
    }
}
