/*
 * Keeps the welcome-screen flag in the app-private preferences file named "persistent".
 */
package uk.co.valroro.helpers

import android.content.Context
import android.content.SharedPreferences

object PersistentSharedPrefs {
    private val PERSISTENT_PREFERENCES = "persistent"

    private val WELCOME_SCREEN_SHOWN = "welcome_shown"

    private fun getPersistentPrefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PERSISTENT_PREFERENCES, Context.MODE_PRIVATE)

    fun setShowWelcomeScreen(context: Context, value: Boolean) {
        // commit() writes synchronously; its success result is ignored.
        getPersistentPrefs(context).edit().putBoolean(WELCOME_SCREEN_SHOWN, value).commit()
    }

}
