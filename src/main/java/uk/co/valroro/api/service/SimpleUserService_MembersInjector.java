/*
 * Fills the fields of a SimpleUserService. The supertype injector first sets what
 * UncachedService<Participant, Long> and its bases declare, then discipleApi comes from its
 * provider, and doWork depends on that field.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Participant;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class SimpleUserService_MembersInjector implements MembersInjector<SimpleUserService> {
  private final MembersInjector<UncachedService<Participant, Long>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public SimpleUserService_MembersInjector(MembersInjector<UncachedService<Participant, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(SimpleUserService instance) {
    // A null target fails at once, before either collaborator is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields go first, so the base part is set before the subclass field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection; sharing of the DiscipleApi depends on its binding.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<SimpleUserService> create(MembersInjector<UncachedService<Participant, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new SimpleUserService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
