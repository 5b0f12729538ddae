/*
 * Builds the ordered list of UI sections from the injected JSON configuration the first time
 * `list` or `landingSection` is read, then answers lookups over it: menu entries, walls by key,
 * artist or fan wall, archive, friends section and onboarding web pages. Walls asked for by key
 * but absent from the configuration are kept in a separate map, so later lookups for that key
 * return the same object. Dependencies are injected in `init`, so `jsonConfig` and `configLoader`
 * are set before any getter can trigger the build.
 */
package uk.co.valroro.helpers.navmenu

import android.content.Context
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.feature.FeatureListHandler
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.NavigationDrawerElement
import uk.co.valroro.model.User

class UiSectionManager(val jsonConfigurationParser: JsonConfigurationParser, val context: Context) {

    @Inject
    lateinit var jsonConfig: JsonConfiguration
    private val uiSectionTranslator: UiSectionJsonTranslator = UiSectionJsonTranslator()
    var internalList: MutableList<UiSection> = mutableListOf()
    // Sections are built from the configuration on first access
    var list: MutableList<UiSection> = mutableListOf()
        get() {
            // An empty list means "not built yet"; with no well-formed sections in the
            // configuration it stays empty and each read runs the build again.
            if (internalList.size <= 0) {
                initList()
            }
            return internalList
        }
    var listUiSectionsNotInConfig: MutableMap<String, UiSectionWall> = mutableMapOf()
    /**
     * Stays a fresh magazine section unless some configured section carries the landing flag.
     */
    var landingSection: UiSection? = UiSectionMagazine()
        // The landing flag is read while the list is built, so the list is built first.
        get() {
            list
            return field
        }

    @Inject
    lateinit var tcManager: TermsPolicyManager
    @Inject
    lateinit var configLoader: Configuration.ConfigurationLoader

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    fun initList() {
        for (section in jsonConfig.sections) {
            if (section.isWellFormed) {

                // The configuration is loaded again for every well-formed section.
                val uiSection: UiSection = uiSectionTranslator.getUiSection(section, context.resources, configLoader.load(context))
                internalList.add(uiSection)
                // If several sections are flagged as landing, the last one in configuration order
                // wins.
                if(section.landingSection){
                    landingSection = uiSection
                }
            } else {
                Logger2.logInfo("Ignoring section " + section + " because it is not well formed")
            }
        }
    }

    /**
     * Social sections appear in the menu only when the feature handler reports at least one social
     * link; every other section is always included.
     */
    fun getListForMenu(featureListHandler: FeatureListHandler): List<NavigationDrawerElement> {
        val ls : MutableList<NavigationDrawerElement> = mutableListOf()
        for (s in list) {
            if (!s.isSocial()){
                ls.add(NavigationDrawerElement(s))
            }
            else if (featureListHandler.hasAnySocialLink()) {
                ls.add(NavigationDrawerElement(s))
            }
        }
        return ls
    }

    fun injectNonExistantWall(uiSectionWall: UiSectionWall) {
        // A wall without a key name is stored under "dummy", so such walls overwrite one another.
        val key : String = uiSectionWall.jsonKeyName ?: "dummy"
        listUiSectionsNotInConfig.remove(key)
        listUiSectionsNotInConfig.put(key, uiSectionWall)
    }

    /**
     * Never yields null: an unknown key gets a dummy wall, which is stored so the next lookup with
     * fake walls allowed returns that same instance.
     */
    fun getWallUiSection(jsonKey: String): UiSectionWall? {
        var ret: UiSectionWall?
        ret = getWallUiSection(jsonKey, true)
        if (ret == null) {
            ret = UiSectionWall.getDummyWall(jsonKey, true)
        }
        injectNonExistantWall(ret)
        return ret
    }

    /**
     * The loop does not stop at a match, so the last configured wall with the key wins; the
     * fake-wall map is consulted only when no configured wall matches.
     */
    fun getWallUiSection(jsonKey: String, returnFakeWalls: Boolean): UiSectionWall? {
        var ret: UiSectionWall? = null
        for (uiSection in list) {
            if (uiSection.isWall()) {
                val wallUiSection: UiSectionWall = uiSection as UiSectionWall
                if (wallUiSection.jsonKeyName == jsonKey) {
                    ret = wallUiSection
                }
            }
        }
        if (ret == null && returnFakeWalls) {
            ret = listUiSectionsNotInConfig.get(jsonKey)
        }
        return ret
    }

    fun getUiSection(uiSectionType: UiSection.UiSectionType): UiSection? {
        for (uiSection in list) {
            if (uiSection.uiSectionType == uiSectionType) {
                return uiSection
            }
        }
        return null
    }

    /**
     * Counts only walls the user can post on, for example three walls with posting allowed on two
     * gives 2.
     */
    fun getWallsNumber(user: User): Int {
        var count: Int = 0
        for (uiSection in list) {
            if (uiSection.isWall() && user.canPostOnWall(uiSection as UiSectionWall)) {
                count++
            }
        }
        return count
    }

    fun getAvailableWallsForRepost(user: User): List<UiSectionWall> {
        val walls: MutableList<UiSectionWall> = mutableListOf()
        for (uiSection in list) {
            if (uiSection.isWall()) {
                if (user.canRepostOnWall(uiSection as UiSectionWall)) {
                    walls.add(uiSection)
                }
            }
        }
        return walls
    }

    /**
     * `pos` indexes the configuration's onboarding webviews; a missing list or an out-of-range
     * index gives null, and the index is passed on to the built section.
     */
    fun getOnboardingWebSection(pos: Int): UiSectionOnboardingWeb? {
        val jsonConfiguration = jsonConfig

        var uiSectionOnboardingWebview: UiSectionOnboardingWeb? = null

        val jsonOnboardings = jsonConfiguration.onboardingWebviews
        if (jsonOnboardings != null) {
            val jsonOnboarding = jsonOnboardings.getOrNull(pos)
            if (jsonOnboarding != null){
                uiSectionOnboardingWebview = UiSectionOnboardingWeb(
                        jsonOnboarding.titleText,
                        jsonOnboarding.webviewUrl,
                        jsonOnboarding.buttonText,
                        jsonOnboarding.bgColour,
                        (pos)
                )
            }
        }
        return uiSectionOnboardingWebview
    }

    /**
     * Returns the first wall in list order whose `isFan` is false.
     */
    fun getArtistWall(): UiSectionWall? {
        for (uiSection in list) {
            if (uiSection.isWall()) {
                if (!(uiSection as UiSectionWall).isFan) {
                    return uiSection
                }
            }
        }
        return null
    }

    /**
     * Returns the first wall in list order whose `isFan` is true.
     */
    fun getFanWall(): UiSectionWall? {
        for (uiSection in list) {
            if (uiSection.isWall()) {
                if ((uiSection as UiSectionWall).isFan) {
                    return uiSection
                }
            }
        }
        return null
    }

    fun getArchive(): UiSectionArchive? {
        for (uiSection in list) {
            if (uiSection is UiSectionArchive) {
                return uiSection
            }
        }
        return null
    }

    fun hasFriendsSection(): Boolean {
        for (uiSection in list) {
            if (uiSection.uiSectionType == UiSection.UiSectionType.friends) {
                return true
            }
        }
        return false
    }

}
