package uk.co.valroro.presenter;

/**
 * Presenter of a post; created outside the injection graph and filled by AppComponent.inject.
 */
public class PostPresenter extends DiscipleApiPresenter {
}
