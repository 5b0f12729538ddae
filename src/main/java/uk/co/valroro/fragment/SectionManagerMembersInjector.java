/*
 * Fills the sectionManager and network fields of an OnboardingWebFragment, after the
 * BaseWebFragment injector has handled the base-class members.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.network.NetworkChecker;

public final class SectionManagerMembersInjector implements MembersInjector<OnboardingWebFragment> {
    private final MembersInjector<BaseWebFragment> superInjector;
    private final javax.inject.Provider<UiSectionManager> uiSectionManagerProvider;
    /**
     * Supplies the NetworkChecker assigned to the fragment's network field.
     */
    private final javax.inject.Provider<NetworkChecker> sectionManagerProviderTwo;

    public SectionManagerMembersInjector(MembersInjector<BaseWebFragment> superInjector,
            javax.inject.Provider<UiSectionManager> uiSectionManagerProvider,
            javax.inject.Provider<NetworkChecker> sectionManagerProviderTwo) {  
        // Assertions take effect only when enabled, so otherwise a null provider can be stored.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert uiSectionManagerProvider != null;
        this.uiSectionManagerProvider = uiSectionManagerProvider;
        assert sectionManagerProviderTwo != null;
        this.sectionManagerProviderTwo = sectionManagerProviderTwo;
    }

    @Override
    public void injectMembers(OnboardingWebFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base injection first, then the two fields; each get() is requested anew for every
        // fragment injected.
        superInjector.injectMembers(instance);
        instance.sectionManager = uiSectionManagerProvider.get();
        instance.network = sectionManagerProviderTwo.get();
    }

    /**
     * Static factory forwarding its three arguments to the constructor in order.
     */
    public static MembersInjector<OnboardingWebFragment> create(
            MembersInjector<BaseWebFragment> superInjector,
            javax.inject.Provider<UiSectionManager> uiSectionManagerProvider,
            javax.inject.Provider<NetworkChecker> sectionManagerProviderTwo) {    
        return new SectionManagerMembersInjector(superInjector,
                uiSectionManagerProvider, sectionManagerProviderTwo);
    }
}
