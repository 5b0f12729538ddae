/*
 * Describes which posts to fetch: an optional author, the wall whose sort type and key name are
 * read, and the asset type. The string getters turn these into request values. equals and hashCode
 * compare all three fields, so two params with the same author, wall and type count as equal.
 */
package uk.co.valroro.api.request;

import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.model.UserContent;

public class GetPostsParams {

    private final String authorId;
    private final UiSectionWall wall;
    private UserContent.Type assetType;


    public GetPostsParams() {
        // Default query: no author, a fan wall built with fixed flags and the wall section type,
        // and text posts.
        this(null, new UiSectionWall("fan", "", true, false, false, false, false, "", UiSection.UiSectionType.wall), UserContent.Type.TEXT);
    }

    public GetPostsParams(String authorId, UiSectionWall wall, UserContent.Type type) {
        this.authorId = authorId; // can be null
        this.wall = wall;
        this.assetType = type;

        // A null type falls back to TEXT, so getAssetTypeString never dereferences null.
        if (assetType == null) {
            assetType = UserContent.Type.TEXT;
        }
    }

    public UiSectionWall getWall() {
        return wall;
    }

    public enum SortType {
        /**
         * Each constant carries the string that getName returns; for example, HOT gives
         * "hottest_posts".
         */
        HOT("hottest_posts"),
        NONE("recent_posts");

        String name;

        SortType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public String getAssetTypeString() {
        return assetType.getPostTypeString();

    }

    public String getSortTypeString() {
        // The sort type comes from the wall, so a params object built with a null wall throws
        // here.
        return wall.getSortType().getName();
    }

    public String getWallTypeString() {
        return wall.getJsonKeyName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetPostsParams that = (GetPostsParams) o;

        if (authorId != null ? !authorId.equals(that.authorId) : that.authorId != null)
            return false;
        if (wall != null ? !wall.equals(that.wall) : that.wall != null) return false;
        return assetType == that.assetType;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination; null fields add 0, which matches the
        // null-tolerant equals.
        int result = authorId != null ? authorId.hashCode() : 0;
        result = 31 * result + (wall != null ? wall.hashCode() : 0);
        result = 31 * result + (assetType != null ? assetType.hashCode() : 0);
        return result;
    }

}
