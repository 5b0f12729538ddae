/*
 * Turns a navigation section into a drawer entry: title and icon name are taken from the section
 * when built, and a drawable is resolved by name on request. It also carries an optional alert
 * text, picks a text size depending on the section kind, and gates access to the friends section
 * through a permission check.
 */
package uk.co.valroro.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;

import uk.co.valroro.adapter.poll.Permission;
import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.helpers.navmenu.UiSectionArchive;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;

public class NavigationDrawerElement {
    private UiSection uiSection;
    private String iconString;
    private final String title;

    private String textAlert;

    public NavigationDrawerElement(UiSection uiSection) {
        this.uiSection = uiSection;
        this.title = uiSection.getTitle();
        // Only archive and wall sections provide an icon name; other sections leave iconString
        // null, so getIcon finds nothing.
        if (uiSection instanceof UiSectionArchive) {
            this.iconString = ((UiSectionArchive) uiSection).getFullImage();
        } else if(uiSection instanceof UiSectionWall){
            this.iconString = ((UiSectionWall) uiSection).getFullImage();
        }
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon(Context context) {
        int iconResourceId = -1;
        try {
            // Looks up a drawable of the app package by name; failures are swallowed, and a zero
            // id means not found, so both cases end in null.
            iconResourceId = context.getResources().getIdentifier(iconString, "drawable", context.getPackageName());
        } catch (Exception e) {
        }
        if (iconResourceId > 0) {
            return context.getResources().getDrawable(iconResourceId);
        }
        return null;
    }

    public void setTextAlert(String textAlert) {
        this.textAlert = textAlert;
    }

    public boolean hasTextAlert() {
        return this.textAlert != null;
    }

    public String getTextAlert() {
        return this.textAlert;
    }

    public boolean isSocial() {
        return uiSection != null && uiSection.isSocial();
    }

    public UiSection getUiSection() {
        return uiSection;
    }

    public float getTextSize(Resources resources) {
        // Artist default walls take the navbar_artist_item dimension, every other section
        // navbar_item.
        if (uiSection.isWall() && ((UiSectionWall) uiSection).isArtistDefault()) {
            return resources.getDimension(R.dimen.navbar_artist_item);
        }
        return resources.getDimension(R.dimen.navbar_item);
    }

    @Override
    public String toString() {
        return "NavigationDrawerElement{" +
                "featureId=" + uiSection.getUiSectionType() +
                "isSocial=" + uiSection.isSocial() +
                "isWall=" + uiSection.isWall() +
                '}';
    }

    /**
     * Loads the user and builds the permission for every section, but only the friends section has
     * its result depend on permission.check(); all others return true.
     */
    public boolean checkAccess(FragmentActivity activity) {
        boolean isAccessAllowed = true;
        User user = User.load(activity);
        Permission permission = Permission.Companion.confirmed(user, activity);
        if (uiSection.getUiSectionType() == UiSection.UiSectionType.friends) {
            isAccessAllowed = permission.check();
        }
        return isAccessAllowed;
    }

}
