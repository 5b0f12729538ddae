/*
 * Fills the injectable fields of a ProfileViewHolder. The constructor stores one base injector and
 * seven providers. injectMembers first lets the base injector handle the inherited
 * RecyclerView.ViewHolder part, then asks each provider for a value and writes it into the
 * matching holder field. Providers are queried on every call, so whether two holders share an
 * object depends on how each provider is scoped. create is a static factory that forwards its
 * arguments unchanged to the constructor.
 */
package uk.co.valroro.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.PurserApi;
import uk.co.valroro.api.service.AvatarUploadService;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.helpers.navmenu.JsonConfiguration;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class AvatarUploadMembersInjector implements MembersInjector<ProfileViewHolder> {
  /**
   * Injector for the RecyclerView.ViewHolder supertype; it runs before this class sets its own
   * fields.
   */
  private final MembersInjector<RecyclerView.ViewHolder> baseInjector;
  private final Provider<UserAccountService> userAccountServiceProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<AvatarUploadService> avatarUploadServiceProvider;
  private final Provider<SubscriptionStatusManager> subscriptionManagerProvider;
  private final Provider<com.facebook.appevents.AppEventsLogger> facebookManagerProvider;
  private final Provider<PurserApi> purserApiProvider;
  private final Provider<JsonConfiguration> jsonConfigurationProvider;

  /**
   * create passes the same eight values positionally, so its parameter order must stay in step
   * with this one.
   */
  public AvatarUploadMembersInjector(
      MembersInjector<RecyclerView.ViewHolder> baseInjector,
      Provider<UserAccountService> userAccountServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<AvatarUploadService> avatarUploadServiceProvider,
      Provider<SubscriptionStatusManager> subscriptionManagerProvider,
      Provider<com.facebook.appevents.AppEventsLogger> facebookManagerProvider,
      Provider<PurserApi> purserApiProvider,
      Provider<JsonConfiguration> jsonConfigurationProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is kept
    // and surfaces as a NullPointerException at its get() call inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert userAccountServiceProvider != null;
    this.userAccountServiceProvider = userAccountServiceProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert avatarUploadServiceProvider != null;
    this.avatarUploadServiceProvider = avatarUploadServiceProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    assert facebookManagerProvider != null;
    this.facebookManagerProvider = facebookManagerProvider;
    assert purserApiProvider != null;
    this.purserApiProvider = purserApiProvider;
    assert jsonConfigurationProvider != null;
    this.jsonConfigurationProvider = jsonConfigurationProvider;
  }

  @Override
  public void injectMembers(ProfileViewHolder instance) {
    // A null holder is rejected before the base injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this class's own fields.
    baseInjector.injectMembers(instance);
    // get() is called once per injection, so each field holds whatever the provider returned at
    // that moment.
    instance.userAccountService = userAccountServiceProvider.get();
    instance.configuration = configurationProvider.get();
    instance.avatarUploadService = avatarUploadServiceProvider.get();
    instance.subscriptionStatusManager = subscriptionManagerProvider.get();
    instance.appEventsLogger = facebookManagerProvider.get();
    instance.purserApi = purserApiProvider.get();
    instance.jsonConfiguration = jsonConfigurationProvider.get();
  }

  public static MembersInjector<ProfileViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> baseInjector,
      Provider<UserAccountService> userAccountServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<AvatarUploadService> avatarUploadServiceProvider,
      Provider<SubscriptionStatusManager> subscriptionManagerProvider,
      Provider<com.facebook.appevents.AppEventsLogger> facebookManagerProvider,
      Provider<PurserApi> purserApiProvider,
      Provider<JsonConfiguration> jsonConfigurationProvider) {
    return new AvatarUploadMembersInjector(baseInjector, userAccountServiceProvider, configurationProvider, avatarUploadServiceProvider, subscriptionManagerProvider, facebookManagerProvider, purserApiProvider, jsonConfigurationProvider);
  }
}
