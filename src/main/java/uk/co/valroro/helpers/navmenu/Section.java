/*
 * Holds one menu section read from the configuration, and isWellFormed decides whether it carries
 * the key its type needs. The fields have getters but no setters, so from outside they are filled
 * only by reflection, as Gson's field mapping does.
 */
package uk.co.valroro.helpers.navmenu;

import android.text.TextUtils;

/**
 * One menu section of the app's JSON configuration (see JsonConfiguration). Keys are snake_case
 * in the JSON (wall_id, landing_section, ...).
 */
public class Section {

    /**
     * The "type" values of the configuration.
     */
    public enum SectionType {
        /**
         * Constant names must equal the JSON type strings. With Gson's enum mapping, a string that
         * matches no constant gives null, and isWellFormed rejects that.
         */
        wall, fanwall, music, live, events, friends, immersive_wall, merchandise, archive, social,
        web, support
    }

    private SectionType type;
    private String title;
    private String wallId;
    private String archiveFolderId;
    private String url;
    private String fullImage;
    /**
     * Boolean flags that are absent from the JSON stay false.
     */
    private boolean artistDefaultWall;
    private boolean hideTimestamp;
    private boolean hideFilters;
    private boolean landingSection;

    public Section() {
    }

    public SectionType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getWallId() {
        return wallId;
    }

    public String getArchiveFolderId() {
        return archiveFolderId;
    }

    public String getUrl() {
        return url;
    }

    public String getFullImage() {
        return fullImage;
    }

    public boolean getArtistDefaultWall() {
        return artistDefaultWall;
    }

    public boolean getHideTimestamp() {
        return hideTimestamp;
    }

    public boolean getHideFilters() {
        return hideFilters;
    }

    public boolean getLandingSection() {
        return landingSection;
    }

    /**
     * A section needs a known type, and walls and archives need the key they show.
     */
    public boolean isWellFormed() {
        // A missing or unrecognised type fails here, before the switch, which would throw on a
        // null enum.
        if (type == null) {
            return false;
        }
        switch (type) {
            case wall:
            case fanwall:
            case immersive_wall:
                return !TextUtils.isEmpty(wallId);
            case archive:
                // Only null is rejected here, so an empty archive_folder_id passes, unlike wall_id
                // and url. For example, an archive with "" is well formed, while a wall with "" is
                // not.
                return archiveFolderId != null;
            case web:
                return !TextUtils.isEmpty(url);
            // music, live, events, friends, merchandise, social and support need no key.
            default:
                return true;
        }
    }

    @Override
    public String toString() {
        // Leaves out fullImage, artistDefaultWall, hideTimestamp and hideFilters.
        return "Section{type=" + type + ", title='" + title + "', wallId='" + wallId
                + "', archiveFolderId='" + archiveFolderId + "', url='" + url
                + "', landingSection=" + landingSection + '}';
    }
}
