/*
 * Fills four ConversationDetailActivity fields: navigator and three conversation-related services.
 * The superInjector is a BaseActivity injector, so one injectMembers call sets the
 * FragmentActivity members, then BaseActivity's user, appState and subscriptionManager, then the
 * four fields here. create exists so a caller can get the injector as a MembersInjector without
 * naming this class.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.CreateConversationService;
import uk.co.valroro.api.service.LeaveConversationService;
import uk.co.valroro.api.service.SendFriendRequestService;
import uk.co.valroro.helpers.NavHelper;

public final class ConversationDetailActivityMembersInjector implements MembersInjector<ConversationDetailActivity> {
    /**
     * Typed to BaseActivity, which ties this injector's ordering to that class's injector.
     */
    private final MembersInjector<BaseActivity> superInjector;
    /**
     * Supplies the navigator field. The field name differs from this provider's name.
     */
    private final Provider<NavHelper> activityHelperProvider;
    private final Provider<CreateConversationService> createConversationServiceProvider;
    private final Provider<SendFriendRequestService> sendFriendRequestServiceProvider;
    private final Provider<LeaveConversationService> leaveConversationServiceProvider;

    public ConversationDetailActivityMembersInjector(MembersInjector<BaseActivity> superInjector, Provider<NavHelper> activityHelperProvider, Provider<CreateConversationService> createConversationServiceProvider, Provider<SendFriendRequestService> sendFriendRequestServiceProvider, Provider<LeaveConversationService> leaveConversationServiceProvider) {
        // Asserts check nothing unless assertions are enabled at runtime. Without them a null
        // provider surfaces later, at the matching get().
        assert superInjector != null;
        this.superInjector = superInjector;
        assert activityHelperProvider != null;
        this.activityHelperProvider = activityHelperProvider;
        assert createConversationServiceProvider != null;
        this.createConversationServiceProvider = createConversationServiceProvider;
        assert sendFriendRequestServiceProvider != null;
        this.sendFriendRequestServiceProvider = sendFriendRequestServiceProvider;
        assert leaveConversationServiceProvider != null;
        this.leaveConversationServiceProvider = leaveConversationServiceProvider;
    }

    @Override
    public void injectMembers(ConversationDetailActivity instance) {
        // Thrown before the parent injector runs, so a null target causes no provider calls at
        // all.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent injector runs first. BaseActivity fields are therefore already set when the
        // subclass fields below are written.
        superInjector.injectMembers(instance);
        // Each of the four providers below is asked once per injection, in the order listed.
        instance.navigator = activityHelperProvider.get();
        instance.createConversationService = createConversationServiceProvider.get();
        instance.sendFriendRequestService = sendFriendRequestServiceProvider.get();
        instance.leaveConversationService = leaveConversationServiceProvider.get();
    }

    public static MembersInjector<ConversationDetailActivity> create(MembersInjector<BaseActivity> superInjector, Provider<NavHelper> activityHelperProvider, Provider<CreateConversationService> createConversationServiceProvider, Provider<SendFriendRequestService> sendFriendRequestServiceProvider, Provider<LeaveConversationService> leaveConversationServiceProvider) {
        // The parameter order matches the constructor's. Each Provider type argument differs, so
        // passing two of them in the wrong order fails to compile.
        return new ConversationDetailActivityMembersInjector(superInjector, activityHelperProvider, createConversationServiceProvider, sendFriendRequestServiceProvider, leaveConversationServiceProvider);
    }
}
