/*
 * Fills the injectable fields of a CreateCommentPresenter from four providers: the comment
 * service, configuration, PurserApi and a PostTracker. Instances come from create or the
 * constructor. injectMembers then assigns the fields directly, so those fields must be visible to
 * this package. Each call asks every provider again, so the provider's scope decides whether
 * presenters share one instance.
 */
package uk.co.valroro.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.PurserApi;
import uk.co.valroro.api.service.CreateCommentService;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.model.Configuration;

public final class CreateCommentPresenterMembersInjector implements MembersInjector<CreateCommentPresenter> {
  private final Provider<CreateCommentService> createCommentServiceProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<PurserApi> purserApiProvider;
  private final Provider<PostTracker> appStateProvider;

  public CreateCommentPresenterMembersInjector(Provider<CreateCommentService> createCommentServiceProvider, Provider<Configuration> configurationProvider, Provider<PurserApi> purserApiProvider, Provider<PostTracker> appStateProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider is
    // only found when injectMembers calls get on it.
    assert createCommentServiceProvider != null;
    this.createCommentServiceProvider = createCommentServiceProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert purserApiProvider != null;
    this.purserApiProvider = purserApiProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public void injectMembers(CreateCommentPresenter instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.createCommentService = createCommentServiceProvider.get();
    instance.configuration = configurationProvider.get();
    instance.purserApi = purserApiProvider.get();
    // The PostTracker provider fills the field named appState, not a field named after its type.
    instance.appState = appStateProvider.get();
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<CreateCommentPresenter> create(Provider<CreateCommentService> createCommentServiceProvider, Provider<Configuration> configurationProvider, Provider<PurserApi> purserApiProvider, Provider<PostTracker> appStateProvider) {
      return new CreateCommentPresenterMembersInjector(createCommentServiceProvider, configurationProvider, purserApiProvider, appStateProvider);
  }
}
