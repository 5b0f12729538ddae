package uk.co.valroro.presenter;

/**
 * Presenter of a comment; created outside the injection graph and filled by
 * AppComponent.inject.
 */
public class CommentPresenter extends CreateCommentPresenter {
}
