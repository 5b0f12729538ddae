/*
 * Fetches the configuration through the API client for UncachedService. Any exception is counted,
 * and a null configuration is returned instead.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;

public class ConfigurationServiceUncached extends UncachedService<Configuration, Void> {

    protected DiscipleApi discipleApi;

    protected ConfigurationServiceUncached() {}

    @Override
    protected Configuration doWork(Void par) {
        Configuration configuration;

        try {
            configuration = discipleApi.getConfiguration();
            Logger2.logWarning(configuration);
        } catch (Exception e) {
            Logger2.countFromCaller("Error fetching configuration");
            configuration = null;
        }

        return configuration;
    }
}
