package uk.co.valroro.api.service;

import android.app.Application;

import retrofit.RetrofitError;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.StartupResponse;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.model.User;
import uk.co.valroro.logging.Logger2;

/**
 * Loads startup data, adds a publish key for eligible users, and stores the user locally.
 */
public class StartupService extends UncachedService<StartupResponse, Void> {
    /**
     * Holds the last result for getStartupResponse. It stays null until doWork has finished at
     * least once.
     */
    private StartupResponse startupResponse;

    protected Application context;

    protected Tracking tracking;

    protected DiscipleApi discipleApi;

    protected StartupService() {
    }

    @Override
    protected StartupResponse doWork(Void ignore) {
        startupResponse = discipleApi.retrieveStartupInformation();

        User user = startupResponse.getUser();
        if (null != user) {
            addPublishKey(discipleApi, user);
            user.save(context);
        }
        return startupResponse;
    }

    /**
     * A second request is made for users who have no key yet. The server gives one to those who
     * may publish (who stream, and subscribers for the chat) and refuses the rest, which is only
     * counted.
     */
    static void addPublishKey(DiscipleApi discipleApi, User user) {
        if (user.getPubnubPublishKey().isEmpty()) {
            try {
                user.setPubnubPublishKey(discipleApi.getPubnubPublishKey().getPubnubPublishKey());
            } catch (RetrofitError e) {
                Logger2.logCount(e.getMessage());
            }
        }
    }

    /**
     * Returns the response from the most recent doWork, or null if it has not run yet.
     */
    public StartupResponse getStartupResponse() {
        return startupResponse;
    }
}
