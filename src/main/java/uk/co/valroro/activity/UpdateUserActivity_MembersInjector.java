/*
 * Fills the dependency fields of an UpdateUserActivity through Dagger's MembersInjector contract.
 * A BaseActivity injector and nine Provider objects are stored by the constructor or the static
 * create factory. injectMembers hands the activity to injectActivity, which runs the base injector
 * and then copies one get() result into each activity field. Providers are queried afresh on every
 * injection, so whether an object is shared is set by its binding.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.service.AvatarUploadService;
import uk.co.valroro.api.service.GetMailingListService;
import uk.co.valroro.api.service.UpdateUserAccountService;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.AccountHelper;
import uk.co.valroro.helpers.ImageViewBlur;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.image.ImageDisplayer;

public final class UpdateUserActivity_MembersInjector implements MembersInjector<UpdateUserActivity> {
    /**
     * The static block sets this to true, and as a static final it stays true. Each guard in the
     * constructor therefore evaluates to false and never throws.
     */
    private static final boolean $assertionsDisabled;
    /**
     * Filled before the subclass fields, so BaseActivity state is in place first.
     */
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<GetMailingListService> getMailingListService;
    private final Provider<AvatarUploadService> avatarUploadService;
    private final Provider<NavHelper> appHelper;
    private final Provider<UpdateUserAccountService> updateUserAccountService;
    /**
     * These provider names do not describe the fields they fill. accountHelper fills mToastHelper,
     * settingsStore fills imageDisplayer, mediaCache fills tracking and api fills discipleApi, so
     * pair them by type.
     */
    private final Provider<AccountHelper> accountHelper;
    private final Provider<ImageDisplayer> settingsStore;
    private final Provider<Tracking> mediaCache;
    private final Provider<DiscipleApi> api;
    private final Provider<ImageViewBlur> networkHelper;
    
    static {
        $assertionsDisabled = true;
    }
    
    /**
     * The MembersInjector entry point, which only delegates to injectActivity.
     */
    @Override
    public void injectMembers(final UpdateUserActivity instance) {
        injectActivity(instance);
    }
    
    /**
     * Stores each provider without copying it. A null argument slips past the disabled guards and
     * causes a NullPointerException only once injectActivity calls get() on it.
     */
    public UpdateUserActivity_MembersInjector(final MembersInjector<BaseActivity> baseInjector, final Provider<GetMailingListService> getMailingListService, final Provider<AvatarUploadService> avatarUploadService, final Provider<NavHelper> appHelper, final Provider<UpdateUserAccountService> updateUserAccountService, final Provider<AccountHelper> accountHelper, final Provider<ImageDisplayer> settingsStore, final Provider<Tracking> mediaCache, final Provider<DiscipleApi> api, final Provider<ImageViewBlur> networkHelper) {
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && baseInjector == null) {
            throw new AssertionError();
        }
        this.baseInjector = baseInjector;
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && getMailingListService == null) {
            throw new AssertionError();
        }
        this.getMailingListService = getMailingListService;
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && avatarUploadService == null) {
            throw new AssertionError();
        }
        this.avatarUploadService = avatarUploadService;
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && appHelper == null) {
            throw new AssertionError();
        }
        this.appHelper = appHelper;
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && updateUserAccountService == null) {
            throw new AssertionError();
        }
        this.updateUserAccountService = updateUserAccountService;
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && accountHelper == null) {
            throw new AssertionError();
        }
        this.accountHelper = accountHelper;
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && settingsStore == null) {
            throw new AssertionError();
        }
        this.settingsStore = settingsStore;
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && mediaCache == null) {
            throw new AssertionError();
        }
        this.mediaCache = mediaCache;
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && api == null) {
            throw new AssertionError();
        }
        this.api = api;
        if (!UpdateUserActivity_MembersInjector.$assertionsDisabled && networkHelper == null) {
            throw new AssertionError();
        }
        this.networkHelper = networkHelper;
    }
    
    /**
     * Static factory mirroring the constructor's parameter order. The nine provider types are all
     * distinct, so a swapped argument will not compile.
     */
    public static MembersInjector<UpdateUserActivity> create(final MembersInjector<BaseActivity> baseInjector, final Provider<GetMailingListService> getMailingListService, final Provider<AvatarUploadService> avatarUploadService, final Provider<NavHelper> appHelper, final Provider<UpdateUserAccountService> updateUserAccountService, final Provider<AccountHelper> accountHelper, final Provider<ImageDisplayer> settingsStore, final Provider<Tracking> mediaCache, final Provider<DiscipleApi> api, final Provider<ImageViewBlur> networkHelper) {
        return new UpdateUserActivity_MembersInjector(baseInjector, getMailingListService, avatarUploadService, appHelper, updateUserAccountService, accountHelper, settingsStore, mediaCache, api, networkHelper);
    }
    
    public void injectActivity(final UpdateUserActivity updateUserActivity) {
        // A null activity throws here, before any field or provider is touched.
        if (updateUserActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Should a later get() throw, the base fields and the fields assigned before it remain set
        // and the rest stay empty.
        this.baseInjector.injectMembers(updateUserActivity);
        updateUserActivity.getMailingListService = this.getMailingListService.get();
        updateUserActivity.avatarUploadService = this.avatarUploadService.get();
        // appHelper fills navHelper.
        updateUserActivity.navHelper = this.appHelper.get();
        updateUserActivity.updateUserAccountService = this.updateUserAccountService.get();
        updateUserActivity.mToastHelper = this.accountHelper.get();
        updateUserActivity.imageDisplayer = this.settingsStore.get();
        updateUserActivity.tracking = this.mediaCache.get();
        updateUserActivity.discipleApi = this.api.get();
        // The networkHelper provider fills the imgBlur field.
        updateUserActivity.imgBlur = this.networkHelper.get();
    }
}
