/*
 * Fetches the configuration through the API client; with Void params, BaseService caches it under
 * a key whose param part is null.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Configuration;

public class ConfigurationService extends BaseService<Configuration, Void> {

    protected DiscipleApi discipleApi;

    protected ConfigurationService() {
    }

    @Override
    protected Configuration doWork(Void noParams) {
        return discipleApi.getConfiguration();
    }
}
