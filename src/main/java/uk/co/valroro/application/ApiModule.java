/*
 * Builds the app's networking stack from small factory methods whose parameters are other
 * factories' results. An OkHttpClient with an HTTP cache gets two interceptors: an application
 * interceptor that answers from the cache when offline and turns any failure into a 503 response,
 * and a network interceptor that logs and times each request. That client is wrapped as a Retrofit
 * Client and combined with the endpoint, the auth-header interceptor and a Gson converter with
 * custom type adapters into one RestAdapter, from which the API interfaces are created. The
 * fetched configuration is kept in a field.
 */
package uk.co.valroro.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okio.BufferedSource;

import org.joda.time.DateTime;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

import rx.functions.Action1;

import uk.co.valroro.api.DiscipleAnalyticsApi;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.DiscipleHubotChatApi;
import uk.co.valroro.api.DisciplePollApi;
import uk.co.valroro.api.DiscipleRefreshSessionApi;
import uk.co.valroro.api.EmailConfirmationApi;
import uk.co.valroro.api.PurserApi;
import uk.co.valroro.api.StickersApi;
import uk.co.valroro.api.response.UnreadPostCounts;
import uk.co.valroro.api.service.ArchiveSearchService;
import uk.co.valroro.api.service.AvatarUploadService;
import uk.co.valroro.api.service.ConfigurationService;
import uk.co.valroro.api.service.DiscipleAnalyticsService;
import uk.co.valroro.api.service.GetMailingListService;
import uk.co.valroro.api.service.GoogleRegisterService;
import uk.co.valroro.api.service.GoogleSignInService;
import uk.co.valroro.api.service.RegisterAnonymousUserService;
import uk.co.valroro.api.service.StartupService;
import uk.co.valroro.api.service.StickersService;
import uk.co.valroro.api.service.UserAccountService;
import uk.co.valroro.helpers.PreferencesHelper;
import uk.co.valroro.helpers.navmenu.JsonConfiguration;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ArchiveItems;
import uk.co.valroro.model.AuthenticationToken;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.ConfigurationLoaderImpl;
import uk.co.valroro.model.HashtagSearchItem;
import uk.co.valroro.model.HashtagSearchResponse;
import uk.co.valroro.model.ImageVersion;
import uk.co.valroro.model.ImageVersions;
import uk.co.valroro.model.MetaPagination;
import uk.co.valroro.model.User;
import uk.co.valroro.network.ImageRequestBus;
import uk.co.valroro.network.NetworkChecker;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class ApiModule {

    /**
     * Last configuration returned or delivered by ConfigurationService; once it is non-null,
     * provideConfiguration returns it without touching storage or the service.
     */
    private Configuration configuration;

    PushRegistrar providePushRegistrar(Application app, DiscipleApi api) {
        return new PushRegistrar(app, api);
    }

    /**
     * Uses the endpoint_override preference when it holds a non-empty string, otherwise the
     * disciple_server string resource; the returned Endpoint is fixed, so a later change to the
     * override needs a new Endpoint.
     */
    Endpoint provideEndpoint(Application app) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app);
        String endpoint = app.getString(R.string.disciple_server);

        String override = p.getString("endpoint_override", "");

        if (!TextUtils.isEmpty(override)) {
            endpoint = override;

            Logger2.logInfo("override: " + endpoint);
        }

        return Endpoints.newFixedEndpoint(endpoint);
    }

    /**
     * Built on its own adapter over the raw OkHttpClient, with no request interceptor and without
     * AuthenticatingClient, so refresh calls carry no headers from AuthRequestInterceptor and are
     * not routed through AuthenticatingClient; logging is off entirely.
     */
    DiscipleRefreshSessionApi provideRefreshSessionApi(Endpoint endpoint,
                                          OkHttpClient okClient,
                                          Converter converter) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new retrofit.client.OkClient(okClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(converter)
                .build().create(DiscipleRefreshSessionApi.class);
    }


    /**
     * Every API interface below is created from the shared RestAdapter, so all of them use the
     * same endpoint, auth headers, client and converter.
     */
    DiscipleApi provideDiscipleApi(RestAdapter restAdapter) {
        return restAdapter.create(DiscipleApi.class);
    }

    DiscipleHubotChatApi provideHubotChatApi(RestAdapter restAdapter) {
        return restAdapter.create(DiscipleHubotChatApi.class);
    }

    DisciplePollApi providePollApi(RestAdapter restAdapter) {
        return restAdapter.create(DisciplePollApi.class);
    }

    StickersApi provideStickersApi(RestAdapter restAdapter) {
        return restAdapter.create(StickersApi.class);
    }

    PurserApi providePurserApi(RestAdapter restAdapter) {
        return restAdapter.create(PurserApi.class);
    }

    EmailConfirmationApi provideEmailConfirmationApi(RestAdapter restAdapter){
        return restAdapter.create(EmailConfirmationApi.class);
    }

    DiscipleAnalyticsApi provideAnalyticsApi(RestAdapter restAdapter){
        return restAdapter.create(DiscipleAnalyticsApi.class);
    }

    /**
     * Unlike the refresh-session adapter, this one attaches AuthRequestInterceptor and the
     * authenticating Client; its log lines go to Logger2.logInfo.
     */
    RestAdapter provideRestAdapter(Endpoint endpoint,
            AuthRequestInterceptor interceptor,
            Client client,
            Converter converter) {
        // BASIC keeps the authentication headers out of the log
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Logger2.logInfo(msg);
                    }
                })
                .setConverter(converter)
                .build();
    }

    /**
     * Same setup as provideRestAdapter but left unbuilt, so a caller can change a setting such as
     * the endpoint before build(); such changes don't affect the shared RestAdapter.
     */
    RestAdapter.Builder provideRestAdapterBuilder(Endpoint endpoint,
                                           AuthRequestInterceptor interceptor,
                                           Client client,
                                           Converter converter) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Logger2.logInfo(msg);
                    }
                })
                .setConverter(converter);
    }

    /**
     * Bodies are converted with the Gson instance from createGson, wrapped in ConverterWrapper.
     */
    Converter provideConverter(Gson gson) {
        return new ConverterWrapper(new GsonConverter(gson));
    }

    public Gson provideGson(Application app) {
        return createGson(app);
    }

    /**
     * Fields map to snake_case keys, so a field registrationEnabled reads and writes the key
     * registration_enabled; each registered adapter replaces default handling for exactly its
     * listed class.
     */
    public Gson createGson(Application app) {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeInOut())
                .registerTypeAdapter(ImageVersions.class, new ImageVersionsInOut())
                .registerTypeAdapter(ArchiveItems.class, new ArchiveItemsInOut())
                .registerTypeAdapter(UnreadPostCounts.class, new UnreadPostsCountsInOut())
                .registerTypeAdapter(HashtagSearchResponse.class, new HashtagSearchResponseInOut())
                .registerTypeAdapter(JsonConfiguration.class,new JsonConfigurationIN())
                .create();
    }

    /**
     * DelegatingClient wraps the OkHttp-backed OkClient and is handed to AuthenticatingClient
     * along with the token provider, the refresh-session API and the application, so requests that
     * reach the delegate use the shared OkHttpClient's cache and interceptors.
     */
    Client provideClient(Provider<AuthenticationToken> tokenProvider,
                         OkHttpClient okClient,
                         DiscipleRefreshSessionApi refreshApi,
                         Application app) {
        DelegatingClient delegating = new DelegatingClient(new OkClient(okClient));

        return new AuthenticatingClient(tokenProvider, delegating, refreshApi, app);
    }

    /**
     * The HTTP response cache, 10 MB in the app's cache directory.
     */
    Cache provideCache(Application app) {
        return new Cache(new File(app.getCacheDir(), "http"), 10 * 1024 * 1024);
    }

    /**
     * Application interceptors run once per call and can be answered from the cache, while network
     * interceptors run only for requests that actually reach the network, so cache hits are
     * neither logged by LoggingInterceptor nor reported to the bus.
     */
    OkHttpClient provideOkHttpClient(final Application application, Cache cache, ImageRequestBus bus) {
        final OkHttpClient client = new OkHttpClient();

        client.interceptors().add(
            new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    try {

                        // With neither mobile nor Wi-Fi connected, the request is rewritten with
                        // FORCE_CACHE so only the cache can answer it and no network attempt is
                        // made.
                        if (!NetworkChecker.isMobileOrWifiConnected(application)) {
                            Logger2.logInfo("offline - checking cache");
                            Request request = chain.request();

                            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
                        }

                        // Bandwidth sampling brackets the network call; the finally block stops it
                        // even when proceed throws.
                        com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance().startSampling();

                        // The preference defaults to true, which keeps normal cache use; when
                        // false, FORCE_NETWORK makes OkHttp skip the cached copy and send no
                        // conditional headers, so the server returns a full response rather than
                        // 304 Not Modified.
                        boolean notModifiedResponse = PreferencesHelper.getPreferences(application).getBoolean("not modified response", true);

                        Response response;

                        try {
                            if (!notModifiedResponse) {
                                Request.Builder builder = chain.request().newBuilder();

                                builder.cacheControl(CacheControl.FORCE_NETWORK);

                                response = chain.proceed(builder.build());
                            } else {
                                response = chain.proceed(chain.request());
                            }
                        } finally {
                            com.facebook.network.connectionclass.DeviceBandwidthSampler.getInstance().stopSampling();
                        }

                        // The two booleans show where the response came from: true false is a
                        // cache hit, false true a plain network fetch, and true true a cached
                        // entry checked against the server.
                        Logger2.logInfo(chain.request().urlString() + " " + (response.cacheResponse() != null) + " " + (response.networkResponse() != null));

                        // Logs the bandwidth quality class that the connection-class manager has
                        // built from the samples taken so far.
                        Logger2.logWarning(com.facebook.network.connectionclass.ConnectionClassManager.getInstance().getCurrentBandwidthQuality());

                        Logger2.logInfo(chain.request().urlString() + " "
                            + (response.cacheResponse() != null) + " "
                            + (response.networkResponse() != null));

                        return response;
                    } catch(Throwable t) {
                        return buildOfflineResponse(chain, t, NetworkChecker.isMobileOrWifiConnected(application));
                    }
                }
            }
        );

        client.networkInterceptors().add(new LoggingInterceptor(bus));
        client.setCache(cache);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setConnectTimeout(30, TimeUnit.SECONDS);

        return client;
    }

    /**
     * Only failures that happen while connected and are not UnknownHostException go to
     * Crashlytics; offline failures and DNS lookup failures just become the response. The 503
     * carries the original request, a JSON content type with declared length 0, and the
     * throwable's message as its status message.
     */
    private Response buildOfflineResponse(Interceptor.Chain chain, Throwable t, boolean connected) {
        if(t != null && !(t instanceof UnknownHostException) && connected) {
            Crashlytics.logException(t);
        }

        Response offlineResponse = new Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(503)
            .body(
                new ResponseBody() {
                    @Override
                    public MediaType contentType() {
                        return MediaType.parse("application/json");
                    }

                    @Override
                    public long contentLength() {
                        return 0;
                    }

                    @Override
                    public BufferedSource source() {
                        return null;
                    }
                })
            .message(t.getMessage())
            .build();

        return offlineResponse;
    }

    /**
     * Logs each network request and its response with the elapsed time, and passes the URL, status
     * code and time to the ImageRequestBus when one was supplied.
     */
    public static class LoggingInterceptor implements Interceptor {

        private final ImageRequestBus listener;
        // headers carry the authentication secrets, so they are not logged by default
        private boolean logHeaders = false;

        public LoggingInterceptor(ImageRequestBus listener) {
            this.listener = listener;
        }

        public void setLogHeaders(boolean logHeaders) {
            this.logHeaders = logHeaders;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Logger2.logInfo(String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), logHeaders ? request.headers() : ""));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            // Nanoseconds become whole milliseconds by dividing by 1e6 and truncating: 250,400,000
            // ns gives 250 ms.
            int ms = (int) ((t2 - t1) / 1e6d);
            Logger2.logInfo(String.format("Received %d response for %s in %dms%n%s", response.code(),
                    response.request().url(), ms, logHeaders ? response.headers() : ""));

            // A null bus is allowed; then the exchange is only logged.
            if (listener != null) {
                listener.addRequest(new ImageRequestBus.ImageRequest(request.url(), response.code(), ms));
            }

            return response;
        }
    }

    /**
     * Forwards every request unchanged to the wrapped client and adds no behaviour of its own.
     */
    public static class DelegatingClient implements Client {

        private final Client delegate;

        public DelegatingClient(Client delegate) {
            this.delegate = delegate;
        }

        @Override
        public retrofit.client.Response execute(retrofit.client.Request request) throws IOException {
            return delegate.execute(request);
        }
    }

    /**
     * Writes a DateTime as its toString() form and reads a JSON string through the Joda DateTime
     * constructor, which parses ISO-8601 text.
     */
    public static class DateTimeInOut implements JsonDeserializer, JsonSerializer<DateTime> {

        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return parseDateTime(json, type, context);
        }

        public JsonElement serialize(DateTime source, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(source.toString());
        }

        /**
         * The fallback time is taken before parsing. Any failure, such as unparseable text or a
         * value that is not a JSON primitive, is logged and reported and yields that current time
         * instead of an exception, so a bad date shows up as now.
         */
        public DateTime parseDateTime(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            DateTime now = DateTime.now();

            try {
                return new DateTime(json.getAsJsonPrimitive().getAsString());
            } catch (Exception e) {
                Logger2.logCallerObject(e);

                Crashlytics.logException(e);

                return now;
            }
        }
    }

    /**
     * Maps JsonConfiguration with a separate Gson that has only the snake_case policy:
     * deserializing this type through the context would call this adapter again. The separate Gson
     * has none of the custom adapters, so any Date or DateTime fields inside use Gson's default
     * handling.
     */
    public static class JsonConfigurationIN implements JsonDeserializer{

        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return parseConfiguration(json,type,context);
        }

        public JsonConfiguration parseConfiguration(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

            // Build standard.
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();

            // Map standard.
            JsonConfiguration mappedConfiguration = gson.fromJson(json.getAsJsonObject(), JsonConfiguration.class);

            JsonObject jsonObject = json.getAsJsonObject();

            if(jsonObject != null){
                JsonElement registrationEnabledJsonElement = jsonObject.get("registration_enabled");
                // Only a missing key is forced to true; an explicit value, false included, keeps
                // what Gson mapped.
                if(registrationEnabledJsonElement == null){
                    mappedConfiguration.setRegistrationEnabled(true);
                }
                // If value is absent registration defaults to enabled


                // Here we map only freeApplication to let use Gson parse the rest of standard keys
                JsonElement freeApplication = jsonObject.get("freeApplication");
                if(freeApplication != null){
                    mappedConfiguration.setFreeApplication(freeApplication.getAsBoolean());
                }
            }

            return mappedConfiguration;

        }
    }


    /**
     * Treats the response object as a map and keeps only its values, each read as a
     * HashtagSearchItem in the order its key appears; the keys are dropped, and an empty object
     * gives an empty list.
     */
    public static class HashtagSearchResponseInOut implements JsonDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return parseResponse(json, type, context);
        }

        public HashtagSearchResponse parseResponse(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            List<HashtagSearchItem> items = new ArrayList<>();

            // loop through all elements and put them into the list
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                HashtagSearchItem item = context.deserialize(entry.getValue(), HashtagSearchItem.class);
                items.add(item);
            }

            HashtagSearchResponse response = new HashtagSearchResponse(items);

            return response;
        }
    }

    /**
     * Reads an object whose keys name image versions into a map, so {"thumb": {...}} gives
     * versions.get("thumb"); serialize writes the same shape back, so a round trip keeps every
     * key.
     */
    public static class ImageVersionsInOut implements JsonDeserializer,
        JsonSerializer<ImageVersions> {

        @Override
        public Object deserialize(
            JsonElement json, Type type,
            JsonDeserializationContext context) throws JsonParseException {
            return readVersions(json, type, context);
        }


        public JsonElement serialize(
            ImageVersions object,
            Type type, JsonSerializationContext context) {
            JsonObject jso = new JsonObject();

            Map<String, ImageVersion> versions =
                object.getVersions();
            for (Map.Entry<String, ImageVersion> entry :
                versions.entrySet()) {
                jso.add(entry.getKey(),context.serialize(entry.getValue()));
            }

            return jso;
        }

        public ImageVersions readVersions(JsonElement json,
                                          Type type,
                                          JsonDeserializationContext context)
            throws JsonParseException {

            ImageVersions imageVersions = new ImageVersions();
            Map<String, ImageVersion> versions = new HashMap<>();

            for (Map.Entry<String, JsonElement>
                entry : json.getAsJsonObject().entrySet()) {
                ImageVersion version =
                    context.deserialize(entry.getValue(),
                        ImageVersion.class);
                versions.put(entry.getKey(), version);
            }

            imageVersions.setVersions(versions);
            return imageVersions;
        }
    }

    /**
     * Reads a flat object of integer counts: {"12": 3, "40": 0} becomes a map from "12" to 3 and
     * "40" to 0; a value that cannot be read as an int makes getAsInt throw and fails the whole
     * parse.
     */
    public static class UnreadPostsCountsInOut implements JsonDeserializer,
            JsonSerializer<UnreadPostCounts> {

        @Override
        public Object deserialize(
                JsonElement json, Type type,
                JsonDeserializationContext context) throws JsonParseException {

            return readCounts(json, type, context);
        }

        @Override
        public JsonElement serialize(
                UnreadPostCounts object,
                Type type, JsonSerializationContext context) {
            JsonObject jso = new JsonObject();

            Map<String, Integer> versions =
                    object.getData();
            for (Map.Entry<String, Integer> entry :
                    versions.entrySet()) {
                jso.add(entry.getKey(), context.serialize(entry.getValue()));
            }

            return jso;
        }

        public UnreadPostCounts readCounts(JsonElement json,
                                          Type type,
                                          JsonDeserializationContext context)
                throws JsonParseException {

            UnreadPostCounts counts = new UnreadPostCounts();
            Map<String, Integer> versions = new HashMap<>();

            for (Map.Entry<String, JsonElement>
                    entry : json.getAsJsonObject().entrySet()) {
                int version =
                        entry.getValue().getAsInt();
                versions.put(entry.getKey(), version);
            }

            counts.setData(versions);
            return counts;
        }
    }

    /**
     * Takes the items from the first array present, checked in the order folders, files, albums;
     * the other arrays are ignored, and when none is present the list is empty. Pagination comes
     * from the meta object beside the array.
     */
    public static class ArchiveItemsInOut implements JsonDeserializer,
            JsonSerializer<ArchiveItems> {

        @Override
        public Object deserialize(
                JsonElement json, Type type,
                JsonDeserializationContext context) throws JsonParseException {
            return parseItems(json, type, context);
        }

        public ArchiveItems parseItems(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

            JsonObject jsonObject = json.getAsJsonObject();
            List<ArchiveItem> items = new ArrayList<>();
            JsonArray itemsArray = null;

            if (jsonObject.get("folders") != null) {
                itemsArray = jsonObject.getAsJsonArray("folders");
            } else if (jsonObject.get("files") != null) {
                itemsArray = jsonObject.getAsJsonArray("files");
            } else if (jsonObject.get("albums") != null) {
                itemsArray = jsonObject.getAsJsonArray("albums");
            }

            if (itemsArray != null) {
                // loop through all elements and put them into the list
                for (JsonElement arrayElement : itemsArray) {
                    ArchiveItem item = context.deserialize(arrayElement, ArchiveItem.class);
                    items.add(item);
                }
            }

            MetaPagination pagination = context.deserialize(jsonObject.getAsJsonObject("meta"), MetaPagination.class);

            ArchiveItems response = new ArchiveItems(items, pagination);

            return response;
        }

        @Override
        public JsonElement serialize(ArchiveItems object, Type type, JsonSerializationContext context) {
            return null;
        }
    }

    /**
     * The returned loader calls User.load each time it is used, so it sees the stored user at that
     * moment, whereas provideUser loads once when it is provided.
     */
    User.UserLoader provideUserLoader(Context context) {
        return new User.UserLoader() {
            @Override
            public User load(Context context) {
                return User.load(context);
            }
        };
    }

    User provideUser(Application context) {
        return User.load(context);
    }

    Configuration.ConfigurationLoader provideConfigurationLoader() {
        Logger2.logEmpty();

        return new ConfigurationLoaderImpl();
    }

    /**
     * Returns the cached field when set. Otherwise it subscribes so each configuration the service
     * emits replaces the field and is saved, asks the service to update, and returns whatever
     * Configuration.load finds in storage; with nothing stored the result is null, which callers
     * must handle.
     */
    Configuration provideConfiguration(final Application application, final Gson gson, ConfigurationService configurationService) {
        Logger2.logEmpty();

        if (configuration != null) {
            return configuration;
        }

        // Subscribing before update() means the listener is already attached when the update
        // produces a result.
        configurationService.asObservable().subscribe(new Action1() {

            @Override
            public void call(Object o) {
                onConfiguration((Configuration) o);
            }

            public void onConfiguration(Configuration c) {
                Logger2.logWarning(c);

                configuration = c;

                c.save(application);
            }
        });

        configurationService.update();

        // If update() delivered and saved synchronously, this reads that freshly saved copy;
        // otherwise it reads the earlier saved one, and the subscription replaces the field when
        // the update arrives.
        configuration = Configuration.load(application);

        if (configuration != null) {
            Logger2.logInfo("using cached: " + configuration);

            return configuration;
        }

        Logger2.countFromCaller("No Configuration!");

        return null;
    }

    com.facebook.appevents.AppEventsLogger provideAppEventsLogger(Context context) {
        return com.facebook.appevents.AppEventsLogger.newLogger(context);
    }

    /**
     * These no-argument service factories build a new instance on every call and pass nothing in;
     * SubscriptionStatusManager below is given its three services instead.
     */
    DiscipleAnalyticsService provideAnalyticsService() {
        return new DiscipleAnalyticsService();
    }

    AvatarUploadService provideAvatarUploadService() {
        return new AvatarUploadService();
    }

    StickersService provideStickersService() {
        return new StickersService();
    }

    RegisterAnonymousUserService provideRegisterAnonymousUserService() {
        return new RegisterAnonymousUserService();
    }

    GetMailingListService provideMailingListService() {
        return new GetMailingListService();
    }

    SubscriptionStatusManager provideSubscriptionManager(ConfigurationService configurationService, UserAccountService userAccountService, StartupService startupService) {
        return new SubscriptionStatusManager(configurationService, userAccountService, startupService);
    }

    GoogleSignInService provideGoogleSignInService() {
        return new GoogleSignInService();
    }

    GoogleRegisterService provideGoogleRegisterService() {
        return new GoogleRegisterService();
    }

    ArchiveSearchService provideArchiveSearchService() {
        return new ArchiveSearchService();
    }


    /**
     * Adds the token's X-Secret-Id and X-Secret headers to each request made through the shared
     * RestAdapter; with no token the request goes out without them. tokenProvider is not set by
     * the constructor, so it must be assigned before the first request, or get() throws a
     * NullPointerException.
     */
    static class AuthRequestInterceptor implements RequestInterceptor {

        Provider<AuthenticationToken> tokenProvider;

        public AuthRequestInterceptor() {
        }

        @Override
        public void intercept(RequestFacade requestFacade) {
            AuthenticationToken token = tokenProvider.get();

            if (token != null) {
                requestFacade.addHeader("X-Secret-Id", token.getSecretId());
                requestFacade.addHeader("X-Secret", token.getSecret());
            }
        }
    }
}
