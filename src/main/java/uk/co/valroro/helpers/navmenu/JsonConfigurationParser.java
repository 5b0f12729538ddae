/*
 * Loads the bundled configuration asset into a JsonConfiguration through a Gson instance built
 * once per parser. The no-argument getData goes through the application instance. The other
 * overload opens the asset, decodes it as UTF-8 and parses it. When opening, reading or parsing
 * fails, it parses an empty JSON object instead.
 */
package uk.co.valroro.helpers.navmenu;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import javax.inject.Inject;

import uk.co.valroro.application.ApiModule;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.logging.Logger2;

/**
 * Reads the app's JsonConfiguration from the asset {@value #CONFIGURATION_ASSET}. Each call parses
 * the asset again. A missing or unreadable asset gives the configuration of an empty object, so
 * the result is never null.
 */
public class JsonConfigurationParser {

    public static final String CONFIGURATION_ASSET = "configuration.json";

    /**
     * Maps camelCase fields to snake_case keys for the types Gson reads by reflection, e.g.
     * archiveFolderId from archive_folder_id. JsonConfiguration itself is read by ApiModule's
     * registered adapter.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(JsonConfiguration.class, new ApiModule.JsonConfigurationIN())
            .create();

    @Inject
    public JsonConfigurationParser() {
    }

    /**
     * Reads through the application's context.
     */
    public JsonConfiguration getData() {
        return getData(DiscipleApplication.getInstance());
    }

    public JsonConfiguration getData(Context context) {
        JsonConfiguration configuration = null;
        try {
            InputStream in = context.getAssets().open(CONFIGURATION_ASSET);
            try {
                Reader reader = new InputStreamReader(in, Charset.forName("UTF-8"));
                // Gson returns null for an asset with no content, and that case also takes the
                // fallback below.
                configuration = gson.fromJson(reader, JsonConfiguration.class);
            } finally {
                // An IOException thrown by close is caught below, but a configuration already
                // parsed by then is kept.
                in.close();
            }
        } catch (IOException e) {
            Logger2.logInfo("No configuration asset: " + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.logInfo("Configuration asset is not valid: " + e.getMessage());
        }
        if (configuration == null) {
            // The fallback goes through the same registered adapter as a real asset.
            configuration = gson.fromJson("{}", JsonConfiguration.class);
        }
        return configuration;
    }
}
