/*
 * Fills the dependency fields of a PostOnWallActivity through Dagger's MembersInjector contract.
 * The constructor, or the static create factory, stores one BaseActivity injector and nine
 * Provider objects. injectMembers hands the activity to injectActivity, which first runs the
 * BaseActivity injector and then assigns one get() result to each of the activity's own fields.
 * Nothing is cached here, so each injection asks every provider again. Whether the activity
 * receives a shared or a fresh object depends on how that provider is bound, not on this class.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.service.CreateCommentService;
import uk.co.valroro.api.service.CreatePostService;
import uk.co.valroro.api.service.RepostService;
import uk.co.valroro.api.service.RetrieveUploadParametersService;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.network.NetworkChecker;

public final class PostOnWallActivity_MembersInjector implements MembersInjector<PostOnWallActivity> {
    /**
     * This is set to true in the static block and, being static final, never changes. Every null
     * guard in the constructor therefore short-circuits on its first operand and never throws.
     */
    private static final boolean $assertionsDisabled;
    /**
     * This injector fills the BaseActivity fields. injectActivity runs it before assigning any of
     * this class's own fields.
     */
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<Configuration> configuration;
    private final Provider<CreatePostService> createPostService;
    private final Provider<CreateCommentService> createCommentService;
    private final Provider<RetrieveUploadParametersService> retrieveUploadParametersService;
    private final Provider<RepostService> repostService;
    /**
     * Provider names do not match the activity fields they fill: appHelper fills navHelper,
     * analyticsTracker fills postTracker and trackingManager fills networkChecker. Match providers
     * to fields by type when editing.
     */
    private final Provider<NavHelper> appHelper;
    private final Provider<PostTracker> analyticsTracker;
    private final Provider<NetworkChecker> trackingManager;
    private final Provider<UiSectionManager> uiSectionManager;
    
    static {
        $assertionsDisabled = true;
    }
    
    /**
     * Required by MembersInjector, this only forwards to injectActivity, which also stays public
     * for direct calls.
     */
    @Override
    public void injectMembers(final PostOnWallActivity instance) {
        injectActivity(instance);
    }
    
    /**
     * Each argument is stored unchanged. Because the guards below never fire, a null provider is
     * accepted here and only shows up as a NullPointerException when injectActivity calls get() on
     * it.
     */
    public PostOnWallActivity_MembersInjector(final MembersInjector<BaseActivity> baseInjector, final Provider<Configuration> configuration, final Provider<CreatePostService> createPostService, final Provider<CreateCommentService> createCommentService, final Provider<RetrieveUploadParametersService> retrieveUploadParametersService, final Provider<RepostService> repostService, final Provider<NavHelper> appHelper, final Provider<PostTracker> analyticsTracker, final Provider<NetworkChecker> trackingManager, final Provider<UiSectionManager> uiSectionManager) {
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && baseInjector == null) {
            throw new AssertionError();
        }
        this.baseInjector = baseInjector;
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && configuration == null) {
            throw new AssertionError();
        }
        this.configuration = configuration;
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && createPostService == null) {
            throw new AssertionError();
        }
        this.createPostService = createPostService;
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && createCommentService == null) {
            throw new AssertionError();
        }
        this.createCommentService = createCommentService;
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && retrieveUploadParametersService == null) {
            throw new AssertionError();
        }
        this.retrieveUploadParametersService = retrieveUploadParametersService;
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && repostService == null) {
            throw new AssertionError();
        }
        this.repostService = repostService;
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && appHelper == null) {
            throw new AssertionError();
        }
        this.appHelper = appHelper;
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && analyticsTracker == null) {
            throw new AssertionError();
        }
        this.analyticsTracker = analyticsTracker;
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && trackingManager == null) {
            throw new AssertionError();
        }
        this.trackingManager = trackingManager;
        if (!PostOnWallActivity_MembersInjector.$assertionsDisabled && uiSectionManager == null) {
            throw new AssertionError();
        }
        this.uiSectionManager = uiSectionManager;
    }
    
    /**
     * Static factory taking the constructor's parameters in the same order. Each provider here has
     * a distinct type, so passing two of them in swapped positions fails to compile rather than
     * filling the wrong field.
     */
    public static MembersInjector<PostOnWallActivity> create(final MembersInjector<BaseActivity> baseInjector, final Provider<Configuration> configuration, final Provider<CreatePostService> createPostService, final Provider<CreateCommentService> createCommentService, final Provider<RetrieveUploadParametersService> retrieveUploadParametersService, final Provider<RepostService> repostService, final Provider<NavHelper> appHelper, final Provider<PostTracker> analyticsTracker, final Provider<NetworkChecker> trackingManager, final Provider<UiSectionManager> uiSectionManager) {
        return new PostOnWallActivity_MembersInjector(baseInjector, configuration, createPostService, createCommentService, retrieveUploadParametersService, repostService, appHelper, analyticsTracker, trackingManager, uiSectionManager);
    }
    
    public void injectActivity(final PostOnWallActivity postOnWallActivity) {
        // A null activity is rejected before any provider is touched, so no get() call is made for
        // it.
        if (postOnWallActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields come first. If a get() further down throws, the activity keeps the base
        // fields and any earlier assignments, while the later fields stay unset.
        this.baseInjector.injectMembers(postOnWallActivity);
        postOnWallActivity.configuration = this.configuration.get();
        postOnWallActivity.createPostService = this.createPostService.get();
        postOnWallActivity.createCommentService = this.createCommentService.get();
        postOnWallActivity.retrieveUploadParametersService = this.retrieveUploadParametersService.get();
        postOnWallActivity.repostService = this.repostService.get();
        postOnWallActivity.navHelper = this.appHelper.get();
        postOnWallActivity.postTracker = this.analyticsTracker.get();
        postOnWallActivity.networkChecker = this.trackingManager.get();
        postOnWallActivity.uiSectionManager = this.uiSectionManager.get();
    }
}
