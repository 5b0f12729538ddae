package uk.co.valroro.presenter;

import javax.inject.Inject;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Configuration;

/**
 * Base of presenters that talk to the API directly.
 */
public class DiscipleApiPresenter {
    @Inject
    public DiscipleApi discipleApi;
    @Inject
    public Configuration configuration;
}
