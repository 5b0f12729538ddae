package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable

/**
 * A screen of the app that can be opened from the menu, a deep link or a push notification. Each
 * subclass knows how to launch itself from an activity, and is Parcelable so it can travel in a
 * Bundle (see DeepLinkNavigator).
 */
abstract class UiSection(val uiSectionType: UiSectionType,
                         val title: String? = "",
                         val isLanding: Boolean = false) : Parcelable {

    /**
     * Stored in parcels by ordinal, so new values go at the end.
     */
    enum class UiSectionType {
        unknown,
        wall,
        immersiveWall,
        music,
        musicAlbum,
        musicPlayer,
        live,
        events,
        event,
        friends,
        fmChat,
        merchStore,
        archive,
        archiveFolder,
        archiveAllContent,
        archiveSearch,
        article,
        social,
        web,
        support,
        magazine,
        profile,
        userProfile,
        hashTag,
        hashTagSearch,
        registerUser,
        passwordReset,
        getStarted,
        onboardingWeb,
        termsPolicyWeb,
        pnSection,
        main,
        post,
        purchasesPremium
    }

    abstract fun launch(activity: Activity)

    /**
     * Arguments for the screen this section opens; none by default.
     */
    open fun getBundle(): Bundle? = null

    fun isWall(): Boolean = this is UiSectionWall

    fun isSocial(): Boolean = uiSectionType == UiSectionType.social
}
