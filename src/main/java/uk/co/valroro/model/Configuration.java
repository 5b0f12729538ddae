/*
 * Holds the server's configuration, which Gson fills from JSON, and keeps it on the device. save
 * writes the whole object as one JSON string into a preferences file named after this class. load
 * reads it back, returning null when nothing was saved, and passes the parsed object through
 * Hacker before returning it. isThisVersionSupported compares the installed app's numeric version
 * with the server's minimum, and lets the user through whenever either side is missing or cannot
 * be compared. The other methods are getters, plus has checks for the links.
 */
package uk.co.valroro.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import uk.co.valroro.logging.Logger2;

/**
 * The app's configuration as sent by the server (/api/v1/configuration): feature switches, store
 * and social links, legal documents, in-app purchase products and the pubnub channels. The last
 * one received is kept as JSON in its own preferences file.
 */
public class Configuration {

    /**
     * Loads the stored configuration; the app's one is ConfigurationLoaderImpl.
     */
    public interface ConfigurationLoader {
        Configuration load(Context context);
    }

    /**
     * The one key under which the whole configuration lives as a single JSON string.
     */
    private static final String KEY_JSON = "JSON";

    /**
     * Compared through Version against the installed version name; null or empty lets every
     * version run.
     */
    private String minimumAndroidVersion;
    /**
     * Each boolean switch is false and maxChatUsers is zero when the JSON omits them, because Gson
     * leaves missing primitives at their defaults.
     */
    private boolean subscriptionsEnabled;
    private boolean forceTrialEnabled;
    private boolean premiumAuthorisationEnabled;
    private boolean emailConfirmationEnabled;
    private boolean archiveSearchEnabled;
    private boolean taplyticsEnabled;
    private boolean livestreamPremiumRequired;
    private int maxChatUsers;
    private String storeUrl;
    private String facebookUrl;
    private String twitterUrl;
    private String instagramUrl;
    private String youtubeUrl;
    private String spotifyUrl;
    private String soundcloudUrl;
    private PostImage magazineImage;
    private Legal legal;
    private Iap iap;
    private PubnubChannelNames pubnub;

    /**
     * A file of its own, separate from the file AuthenticationToken and User use, so the two are
     * stored and cleared independently.
     */
    public static SharedPreferences getSprefs(Context context) {
        return context.getSharedPreferences(Configuration.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores this configuration as JSON under "JSON"; commit() writes before returning.
     */
    public void save(Context context) {
        Logger2.logEmpty();
        getSprefs(context).edit().putString(KEY_JSON, new Gson().toJson(this)).commit();
    }

    /**
     * The configuration saved last, or null when none was saved yet. Developer hacks are applied
     * to it (they never run in a release build).
     */
    public static Configuration load(Context context) {
        Logger2.logEmpty();
        String json = getSprefs(context).getString(KEY_JSON, null);
        // No saved JSON means no configuration yet, so callers must handle null.
        if (json == null) return null;
        // A new object is parsed on each call, so changes made to one result reach neither other
        // results nor the stored JSON until save is called.
        Configuration configuration = new Gson().fromJson(json, Configuration.class);
        // Runs after parsing on every load, so it changes only the returned object and never what
        // is stored.
        Hacker.Companion.hack(configuration);
        return configuration;
    }

    /**
     * True unless the server names a minimum Android version above the installed one.
     */
    public boolean isThisVersionSupported() {
        if (TextUtils.isEmpty(minimumAndroidVersion)) return true;
        // A version name that is missing or has no leading number comes back null here and blocks
        // nobody.
        String installed = getInstalledVersion();
        if (installed == null) return true;
        try {
            // Zero means the versions are equal, and that still counts as supported.
            return new Version(installed).compareTo(new Version(minimumAndroidVersion)) >= 0;
        } catch (IllegalArgumentException e) {
            // A version string of another form cannot be compared, so it blocks nobody.
            Logger2.logCallerObject(e);
            return true;
        }
    }

    private static String getInstalledVersion() {
        // The application instance supplies a context without one being passed in; if it is null,
        // the version is unknown and the check passes.
        Context context = uk.co.valroro.application.DiscipleApplication.getInstance();
        if (context == null) return null;
        try {
            // Flags of 0 ask for the basic package info, which already includes versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String name = info.versionName;
            if (name == null) return null;
            // Only the leading digits and dots count, so "2.39-beta" compares as "2.39".
            int end = 0;
            while (end < name.length() && (Character.isDigit(name.charAt(end)) || name.charAt(end) == '.')) end++;
            String numeric = name.substring(0, end);
            while (numeric.endsWith(".")) numeric = numeric.substring(0, numeric.length() - 1);
            // A trailing dot is dropped first, so "2.39." becomes "2.39". A name with no leading
            // digit, such as "v2.39", leaves an empty string and yields null, which the caller
            // treats as supported.
            return numeric.isEmpty() ? null : numeric;
        } catch (PackageManager.NameNotFoundException e) {
            // An unreadable package gives an unknown version, which the caller treats as
            // supported.
            return null;
        }
    }

    public boolean getSubscriptionsEnabled() {
        return subscriptionsEnabled;
    }

    public boolean isForceTrialEnabled() {
        return forceTrialEnabled;
    }

    public boolean isPremiumAuthorisationEnabled() {
        return premiumAuthorisationEnabled;
    }

    public boolean isEmailConfirmationEnabled() {
        return emailConfirmationEnabled;
    }

    public boolean isArchiveSearchEnabled() {
        return archiveSearchEnabled;
    }

    public boolean isTaplyticsEnabled() {
        return taplyticsEnabled;
    }

    public boolean getLivestreamPremiumRequired() {
        return livestreamPremiumRequired;
    }

    public int getMaxChatUsers() {
        return maxChatUsers;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public PostImage getMagazineImage() {
        return magazineImage;
    }

    public Legal getLegal() {
        return legal;
    }

    public Iap getIap() {
        return iap;
    }

    public PubnubChannelNames getPubnub() {
        return pubnub;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    /**
     * Null and empty both count as no link. The same rule holds for every has check below.
     */
    public boolean hasFacebookUrl() {
        return !TextUtils.isEmpty(facebookUrl);
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public boolean hasTwitterUrl() {
        return !TextUtils.isEmpty(twitterUrl);
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public boolean hasInstagramUrl() {
        return !TextUtils.isEmpty(instagramUrl);
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public boolean hasYoutubeUrl() {
        return !TextUtils.isEmpty(youtubeUrl);
    }

    public String getSpotifyUrl() {
        return spotifyUrl;
    }

    public boolean hasSpotify() {
        return !TextUtils.isEmpty(spotifyUrl);
    }

    public String getSoundcloudUrl() {
        return soundcloudUrl;
    }

    public boolean hasSoundCloudUrl() {
        return !TextUtils.isEmpty(soundcloudUrl);
    }

    @Override
    public String toString() {
        // Lists the switches and nested objects but leaves out the social links and the magazine
        // image.
        return "Configuration{" +
                "minimumAndroidVersion='" + minimumAndroidVersion + '\'' +
                ", subscriptionsEnabled=" + subscriptionsEnabled +
                ", forceTrialEnabled=" + forceTrialEnabled +
                ", premiumAuthorisationEnabled=" + premiumAuthorisationEnabled +
                ", emailConfirmationEnabled=" + emailConfirmationEnabled +
                ", archiveSearchEnabled=" + archiveSearchEnabled +
                ", taplyticsEnabled=" + taplyticsEnabled +
                ", livestreamPremiumRequired=" + livestreamPremiumRequired +
                ", maxChatUsers=" + maxChatUsers +
                ", storeUrl='" + storeUrl + '\'' +
                ", legal=" + legal +
                ", iap=" + iap +
                ", pubnub=" + pubnub +
                '}';
    }
}
