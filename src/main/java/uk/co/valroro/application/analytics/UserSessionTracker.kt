/*
 * Turns activity resume and pause callbacks into app-level session analytics sent through tracker.
 * A pause schedules the backgrounded runnable to run five seconds later on the handler. A resume
 * within that window cancels it, so moving between activities keeps one session. When the runnable
 * fires, it records a close event carrying the last section from notifyFeature, then a session-end
 * event with the elapsed time, and zeroes sessionStartMillis so the next resume opens a fresh
 * session. tracker must be assigned before any of these calls.
 */
package uk.co.valroro.application.analytics

import android.app.Activity
import android.content.Context
import android.os.Handler
import org.json.JSONException
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.AuthenticationToken
import uk.co.valroro.subscription.SubscriptionStatusManager

class UserSessionTracker {

  companion object {

    private val ACTIVE_USER: String = "Active User"
    private val APP_SECTION: String = "App Section"
    private val SECTION_VISITED: String = "Section Visited"
    private val LOGGED_IN: String = "Logged In"
    private val EVENT_OPEN_APP: String = "app_opened"
    private val EVENT_CLOSE_APP: String = "app_closed"
    private val EVENT_VISIT_APP_SECTION: String = "Visit App Section"
    private val TOTAL_APP_OPENS: String = "Total App Opens"
    private val EVENT_ASKED_CONFIRM_EMAIL: String = "Asked to Confirm Email"

    /**
     * True only when a stored token loads and its secret is non-null; the result is sent with the
     * close event.
     */
    private fun isLoggedIn(): Boolean {
      Logger2.logEmpty()
      var token: AuthenticationToken? = AuthenticationToken.load(DiscipleApplication.getInstance())
      return token != null && token.secret != null
    }
  }

  /**
   * Created with no looper argument, so it posts onto the looper of the thread that builds this
   * tracker.
   */
  private val handler = Handler()

  /**
   * Zero means no session is open; otherwise it holds the wall-clock start of the current session.
   */
  private var sessionStartMillis = 0L
  lateinit var tracker: Tracker
  lateinit var subscriptionStatusManager: SubscriptionStatusManager
  /**
   * Last section name passed to notifyFeature; stays null until the first call.
   */
  private var feature: String? = null

  // Runs once the app has stayed in the background for the scheduled delay
  private val backgrounded = Runnable {
    Logger2.logEmpty()
    trackCloseApp()
    trackEndSession()
    sessionStartMillis = 0
  }

  /**
   * @return Fresh session
   */
  fun onActivityResumed(activity: Activity): Boolean {
    Logger2.logWarning(sessionStartMillis)
    var freshSession: Boolean = false
    // Only a resume while no session is open starts one and counts an app open.
    if (sessionStartMillis == 0L) {
      // fresh session
      freshSession = true
      sessionStartMillis = System.currentTimeMillis()
      trackOpenApp(activity)
    }
    // Cancels a pending end of session, so a resume within five seconds of a pause continues the
    // same session.
    handler.removeCallbacks(backgrounded)
    return freshSession
  }

  fun onActivityPaused(activity: Activity) {
    Logger2.logEmpty()
    scheduleBackgrounded()
  }

  protected fun scheduleBackgrounded(): Unit {
    Logger2.logEmpty()
    handler.postDelayed(backgrounded, 5000L)
  }

  private fun trackOpenApp(context: Context) {
    Logger2.logEmpty()
    var props = mutableMapOf<String, Any?>()
    tracker.trackEvent(EVENT_OPEN_APP, props)

    tracker.increment(TOTAL_APP_OPENS, 1)
  }

  private fun trackCloseApp() {
    Logger2.logEmpty()
    var props = mutableMapOf<String, Any?>()
    try {
      props.put(LOGGED_IN, isLoggedIn())
      props.put(APP_SECTION, this.feature)

      tracker.trackEvent(EVENT_CLOSE_APP, props)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  private fun trackVisitAppSection() {
    Logger2.logEmpty()
    var props = mutableMapOf<String, Any?>()
    try {
      props.put(SECTION_VISITED, this.feature)

      tracker.trackEvent(EVENT_VISIT_APP_SECTION, props)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  protected fun trackEndSession() {
    Logger2.logEmpty()
    var props = mutableMapOf<String, Any?>()
    try {
      // The backslash keeps the key a literal dollar name. The value is elapsed seconds: a start
      // of 10000 ms and a current time of 16500 ms give 6.5.
      props.put("\$duration", (System.currentTimeMillis() - sessionStartMillis) / 1000.0)

      tracker.trackEvent("app_session_end", props)
      sessionStartMillis = 0
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  fun notifyFeature(featureName: String): Unit {
    // Stored before tracking, since the visit event reads this field.
    this.feature = featureName
    trackVisitAppSection()
  }

  /**
   * Notify the UserSessionTracker class that the Email Confirmation Dialog has been shown
   */
  fun notifyEmailConfirmationDialogSpawned(): Unit {
    tracker.trackEvent(EVENT_ASKED_CONFIRM_EMAIL, null)
  }
}
