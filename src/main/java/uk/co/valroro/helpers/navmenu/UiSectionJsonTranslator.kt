/*
 * Turns a parsed Section into the UiSection the navigation menu uses, choosing the subclass by
 * section type and passing through title, landing flag and type-specific fields. Only merchandise
 * reads the configuration, and only support reads resources.
 */
package uk.co.valroro.helpers.navmenu

import android.content.res.Resources
import uk.co.valroro.activity.ViewLiveStreamActivity
import uk.co.valroro.fragment.FmPagerFragment
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Configuration

/**
 * Generates a UiSection from a Json structure
 */
class UiSectionJsonTranslator {
    /**
     * Translate the Section into a UiSection
     *
     * @param section Section to get the UiSection for
     * @return the generated UiSection
     */
    fun getUiSection(section: Section, resources: Resources, configuration: Configuration): UiSection {

        // A section without a type becomes the unknown placeholder instead of failing.
        val sectionType = section.type ?: return UiSectionUnknown()

        // This when is an expression with no else branch, so it must cover every SectionType
        // value; a new enum value needs a branch here or the code will not compile.
        return when (sectionType) {
            Section.SectionType.wall -> UiSectionWall(section.wallId, section.title, false, section.artistDefaultWall, section.hideTimestamp, section.hideFilters, section.landingSection, section.fullImage)
            Section.SectionType.fanwall -> UiSectionWall(section.wallId, section.title, true, section.hideTimestamp, section.hideFilters, section.landingSection)
            Section.SectionType.music -> UiSectionMusic(section.title, section.landingSection)
            Section.SectionType.live -> UiSectionActivity(UiSection.UiSectionType.live, ViewLiveStreamActivity::class.java, section.title, section.landingSection)
            Section.SectionType.events -> UiSectionEvents(section.title, section.landingSection)
            Section.SectionType.friends -> UiSectionFriends(section.title, 0, section.landingSection)
            Section.SectionType.immersive_wall -> UiSectionWallImmersive(section.wallId, section.title, false, section.artistDefaultWall, section.hideTimestamp, section.hideFilters, section.landingSection, section.fullImage)
            Section.SectionType.merchandise -> {
                // A non-empty store URL from the configuration wins, and the section's own url
                // applies only when that is null or empty; for example, an empty store URL and a
                // section url of some page give that page.
                var url = configuration.getStoreUrl()
                if (url.isNullOrEmpty()) {
                    url = section.url
                }

                UiSectionWeb(UiSection.UiSectionType.merchStore, section.title, url, true, false, false, false)
            }
            Section.SectionType.archive -> UiSectionArchive(section.archiveFolderId, section.title, section.landingSection, section.fullImage)
            Section.SectionType.social -> UiSectionFragment(UiSection.UiSectionType.social, FmPagerFragment::class.java, isLanding = section.landingSection)
            Section.SectionType.web -> UiSectionWeb(UiSection.UiSectionType.web, section.title, section.url, false, false, false, false)
            Section.SectionType.support -> {
                // The support URL comes from the faqs_remote_url format string filled with the
                // disciple_server string, not from section.url.
                val supportUrl = resources.getString(R.string.faqs_remote_url, resources.getString(R.string.disciple_server))

                UiSectionWeb(UiSection.UiSectionType.support, section.title, supportUrl, false, false, false, true)
            }
        }
    }
}
