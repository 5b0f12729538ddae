package uk.co.valroro.giphy

import android.app.Application
import android.preference.PreferenceManager
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import retrofit.RestAdapter
import retrofit.converter.GsonConverter

/**
 * Builds the Giphy client. The api key is the string resource giphy_api_key when the app has one,
 * else Giphy's public beta key.
 */
class GiphyBuilder(private val application: Application) {

    fun getApi(): GiphyApi {
        val apiKey = apiKey()
        val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        return RestAdapter.Builder()
                .setEndpoint(endpoint())
                .setConverter(GsonConverter(gson))
                .setRequestInterceptor { request -> request.addQueryParam("api_key", apiKey) }
                .build()
                .create(GiphyApi::class.java)
    }

    /** Giphy's host, unless the giphy_endpoint_override preference names another (as endpoint_override). */
    private fun endpoint(): String = PreferenceManager.getDefaultSharedPreferences(application)
            .getString("giphy_endpoint_override", null)?.takeIf { it.isNotEmpty() } ?: ENDPOINT

    private fun apiKey(): String {
        val id = application.resources.getIdentifier("giphy_api_key", "string", application.packageName)
        val key = if (id != 0) application.getString(id) else ""
        return if (key.isNotEmpty()) key else PUBLIC_BETA_KEY
    }

    companion object {
        const val ENDPOINT = "https://api.giphy.com"
        const val PUBLIC_BETA_KEY = "dc6zaTOxFJmzC"
    }
}
