/*
 * Fills the dependency fields of an ArtistBroadcastActivity. The constructor, or the static create
 * method, stores one superclass injector and nine Providers. Each call to injectMembers runs the
 * BaseActivity injector first, then takes one object from each Provider and assigns it to a field
 * of the activity. The assignments in injectMembers decide which object lands in which field, not
 * the provider field names. For example, the object from analyticsProvider becomes
 * permissionHelper.
 */
package uk.co.valroro.activity;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.service.CreateLiveStreamService;
import uk.co.valroro.helpers.Navigator;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.livebroadcast.BitrateAverager;
import uk.co.valroro.livebroadcast.BroadcastStreamer;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.network.ApiClient;
import uk.co.valroro.network.LiveStatusService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger MembersInjector for {@link ArtistBroadcastActivity}
 */
public final class ArtistBroadcastActivityMembersInjector
  implements MembersInjector<ArtistBroadcastActivity> {

 /**
  * Fills the fields declared by BaseActivity. injectMembers calls it before setting any of this
  * class's own fields.
  */
 private final MembersInjector<BaseActivity> supertypeInjector;
 private final Provider<BroadcastStreamer> broadcastManagerProvider;
 private final Provider<ApiClient> subscriptionManagerProvider;
 private final Provider<CreateLiveStreamService> createLiveStreamServiceProvider;
 private final Provider<LiveStatusService> userManagerProvider;
 private final Provider<BitrateAverager> broadcastControllerProvider;
 private final Provider<Configuration> configurationProvider;
 private final Provider<DiscipleApi> apiProvider;
 private final Provider<Navigator> navigationProvider;
 private final Provider<PermissionHelper> analyticsProvider;

 /**
  * The assert statements only run when JVM assertions are enabled. Without them, a null provider
  * is stored silently and only fails with a NullPointerException when injectMembers calls get() on
  * it.
  */
 public ArtistBroadcastActivityMembersInjector(
     MembersInjector<BaseActivity> supertypeInjector,
     Provider<BroadcastStreamer> broadcastManagerProvider,
     Provider<ApiClient> subscriptionManagerProvider,
     Provider<CreateLiveStreamService> createLiveStreamServiceProvider,
     Provider<LiveStatusService> userManagerProvider,
     Provider<BitrateAverager> broadcastControllerProvider,
     Provider<Configuration> configurationProvider,
     Provider<DiscipleApi> apiProvider,
     Provider<Navigator> navigationProvider,
     Provider<PermissionHelper> analyticsProvider) {  
   assert supertypeInjector != null;
   this.supertypeInjector = supertypeInjector;  
   assert broadcastManagerProvider != null;
   this.broadcastManagerProvider = broadcastManagerProvider;  
   assert subscriptionManagerProvider != null;
   this.subscriptionManagerProvider = subscriptionManagerProvider;  
   assert createLiveStreamServiceProvider != null;
   this.createLiveStreamServiceProvider = createLiveStreamServiceProvider;  
   assert userManagerProvider != null;
   this.userManagerProvider = userManagerProvider;  
   assert broadcastControllerProvider != null;
   this.broadcastControllerProvider = broadcastControllerProvider;  
   assert configurationProvider != null;
   this.configurationProvider = configurationProvider;  
   assert apiProvider != null;
   this.apiProvider = apiProvider;  
   assert navigationProvider != null;
   this.navigationProvider = navigationProvider;  
   assert analyticsProvider != null;
   this.analyticsProvider = analyticsProvider;
 }

 @Override
 public void injectMembers(ArtistBroadcastActivity instance) {
  // A null activity is rejected at once, before any provider is consulted, so no provider object
  // is created for nothing.
  if (instance == null) {
   throw new NullPointerException("Cannot inject members into a null reference");
  }
  // Superclass fields go in first, so the superclass's dependencies are already in place when this
  // class's own fields are assigned.
  supertypeInjector.injectMembers(instance);  
  // get() is called once per field on every injection. Whether two activities share an object or
  // each gets a new one depends on how each Provider is scoped, not on this class.
  instance.broadcastStreamer = broadcastManagerProvider.get();  
  instance.apiClient = subscriptionManagerProvider.get();  
  instance.createLiveStreamService = createLiveStreamServiceProvider.get();  
  instance.liveStatusService = userManagerProvider.get();  
  instance.bitrateAverager = broadcastControllerProvider.get();  
  instance.configuration = configurationProvider.get();  
  instance.discipleApi = apiProvider.get();  
  instance.navigator = navigationProvider.get();  
  instance.permissionHelper = analyticsProvider.get();
 }

 /**
  * Static factory with the same arguments as the constructor, passed through in the same order.
  */
 public static MembersInjector<ArtistBroadcastActivity> create(
     MembersInjector<BaseActivity> supertypeInjector,
     Provider<BroadcastStreamer> broadcastManagerProvider,
     Provider<ApiClient> subscriptionManagerProvider,
     Provider<CreateLiveStreamService> createLiveStreamServiceProvider,
     Provider<LiveStatusService> userManagerProvider,
     Provider<BitrateAverager> broadcastControllerProvider,
     Provider<Configuration> configurationProvider,
     Provider<DiscipleApi> apiProvider,
     Provider<Navigator> navigationProvider,
     Provider<PermissionHelper> analyticsProvider) {  
   return new ArtistBroadcastActivityMembersInjector(
       supertypeInjector, 
       broadcastManagerProvider, 
       subscriptionManagerProvider, 
       createLiveStreamServiceProvider, 
       userManagerProvider, 
       broadcastControllerProvider, 
       configurationProvider, 
       apiProvider, 
       navigationProvider, 
       analyticsProvider);
 }
}
