package uk.co.valroro.feature;

import java.util.List;

import uk.co.valroro.model.NavigationDrawerElement;

/**
 * Supplies the social-link entries of the navigation drawer.
 */
public interface FeatureListHandler {

    boolean hasAnySocialLink();

    /**
     * The social-link entries, or null when there are none.
     */
    List<NavigationDrawerElement> getElements();

    default List<NavigationDrawerElement> getSocialLinkElements() {
        return getElements();
    }
}
