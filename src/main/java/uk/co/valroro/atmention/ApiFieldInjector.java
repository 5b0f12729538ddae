/*
 * Fills the injectable fields of an AtMentionFragment. It first hands the instance to the injector
 * for its RxFragment supertype, then sets discipleApi from a provider. Both collaborators are
 * fixed at construction and reused for every injection, and the static create method builds the
 * injector.
 */
package uk.co.valroro.atmention;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;

public final class ApiFieldInjector implements MembersInjector<AtMentionFragment> {
  private static final boolean $assertionsOff;

  static {
    // The flag is fixed to true, so the null checks in the constructor never throw.
    $assertionsOff = true;
  }

  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> lifecycleProvider;
  private final Provider<DiscipleApi> apiProvider;

  public ApiFieldInjector(MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> lifecycleProvider, Provider<DiscipleApi> apiProvider) {  if (!$assertionsOff && lifecycleProvider == null) {
      throw new AssertionError();
    }
    this.lifecycleProvider = lifecycleProvider;  if (!$assertionsOff && apiProvider == null) {
      throw new AssertionError();
    }
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(AtMentionFragment instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so the fragment's own discipleApi field is set last.
    lifecycleProvider.injectMembers(instance);
    instance.discipleApi = apiProvider.get();
  }

  public static MembersInjector<AtMentionFragment> create(MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> lifecycleProvider, Provider<DiscipleApi> apiProvider) {    return new ApiFieldInjector(lifecycleProvider, apiProvider);
  }

}
