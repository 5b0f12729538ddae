/*
 * Fills the three dependency fields of a VideoPlayerActivity, after its BaseActivity fields,
 * through Dagger's MembersInjector contract. create or the constructor stores the providers, and
 * injectMembers forwards to injectActivity, which calls get() on each provider once per injection.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.service.VideoAdUrlService;
import uk.co.valroro.api.service.VideoUrlService;
import uk.co.valroro.application.analytics.PostTracker;

public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
    /**
     * Always true after the static block, so the constructor's null guards never throw.
     */
    private static final boolean $assertionsDisabled;
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<VideoUrlService> videoUrlService;
    private final Provider<VideoAdUrlService> videoAdUrlService;
    private final Provider<PostTracker> analyticsTracker;
    
    static {
        $assertionsDisabled = true;
    }
    
    @Override
    public void injectMembers(final VideoPlayerActivity instance) {
        injectActivity(instance);
    }
    
    /**
     * Providers are stored as given. A null one is only noticed when injectActivity calls get() on
     * it.
     */
    public VideoPlayerActivity_MembersInjector(final MembersInjector<BaseActivity> baseInjector, final Provider<VideoUrlService> videoUrlService, final Provider<VideoAdUrlService> videoAdUrlService, final Provider<PostTracker> analyticsTracker) {
        if (!VideoPlayerActivity_MembersInjector.$assertionsDisabled && baseInjector == null) {
            throw new AssertionError();
        }
        this.baseInjector = baseInjector;
        if (!VideoPlayerActivity_MembersInjector.$assertionsDisabled && videoUrlService == null) {
            throw new AssertionError();
        }
        this.videoUrlService = videoUrlService;
        if (!VideoPlayerActivity_MembersInjector.$assertionsDisabled && videoAdUrlService == null) {
            throw new AssertionError();
        }
        this.videoAdUrlService = videoAdUrlService;
        if (!VideoPlayerActivity_MembersInjector.$assertionsDisabled && analyticsTracker == null) {
            throw new AssertionError();
        }
        this.analyticsTracker = analyticsTracker;
    }
    
    /**
     * Static factory with the constructor's parameter order. Because the provider types differ, a
     * swapped argument fails to compile.
     */
    public static MembersInjector<VideoPlayerActivity> create(final MembersInjector<BaseActivity> baseInjector, final Provider<VideoUrlService> videoUrlService, final Provider<VideoAdUrlService> videoAdUrlService, final Provider<PostTracker> analyticsTracker) {
        return new VideoPlayerActivity_MembersInjector(baseInjector, videoUrlService, videoAdUrlService, analyticsTracker);
    }
    
    public void injectActivity(final VideoPlayerActivity videoPlayerActivity) {
        // A null activity is rejected before the base injector runs.
        if (videoPlayerActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are filled first. A later get() that throws leaves only the earlier fields
        // set.
        this.baseInjector.injectMembers(videoPlayerActivity);
        videoPlayerActivity.videoUrlService = this.videoUrlService.get();
        videoPlayerActivity.videoAdUrlService = this.videoAdUrlService.get();
        // The analyticsTracker provider fills the analytics field.
        videoPlayerActivity.analytics = this.analyticsTracker.get();
    }
}
