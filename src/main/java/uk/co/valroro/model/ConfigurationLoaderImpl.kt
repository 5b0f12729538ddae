/*
 * Loads a Configuration by parsing the JSON string stored under key "JSON" in Configuration's
 * shared preferences, using a lazily created Gson; returns null when nothing is stored.
 */
package uk.co.valroro.model

import android.content.Context
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson

class ConfigurationLoaderImpl: Configuration.ConfigurationLoader {
    val gson by lazy { Gson() }
    override fun load(context: Context?): Configuration? {
        val json = Configuration.getSprefs(context).getString("JSON", null)
        return json?.let { gson.fromJson<Configuration>(it) }
    }
}
