package uk.co.valroro.presenter;

import javax.inject.Inject;

import uk.co.valroro.api.PurserApi;
import uk.co.valroro.api.service.CreateCommentService;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.model.Configuration;

/**
 * Base of presenters that create comments: holds the services injected for that.
 */
public class CreateCommentPresenter {
    @Inject
    public CreateCommentService createCommentService;
    @Inject
    public Configuration configuration;
    @Inject
    public PurserApi purserApi;
    @Inject
    public PostTracker appState;
}
