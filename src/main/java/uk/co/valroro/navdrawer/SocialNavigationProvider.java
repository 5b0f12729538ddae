/*
 * Builds navigation drawer entries for the social links present in the app Configuration, which is
 * loaded from the context on first need. getElements builds the list once and caches it, in a
 * fixed order: YouTube, Facebook, Twitter, Instagram, Spotify, SoundCloud. When no link is
 * configured the list is never created, so getElements returns null and tries building again on
 * each call.
 */
package uk.co.valroro.navdrawer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import uk.co.valroro.feature.FeatureListHandler;
import uk.co.valroro.helpers.navmenu.UiSectionSocial;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.NavigationDrawerElement;

public class SocialNavigationProvider implements FeatureListHandler {

    private Context context;
    private List<NavigationDrawerElement> elements;
    private Configuration configuration;

    public SocialNavigationProvider(Context context) {
        this.context = context;
    }

    private void buildElements() {
        // The configuration is loaded once and shared with hasAnySocialLink, so later calls reuse
        // it instead of reloading.
        if (configuration == null) {
            configuration = Configuration.load(context);
        }
        // The list is only created when at least one link exists. Otherwise elements stays null.
        if (hasAnySocialLink()) {
            elements = new ArrayList<>();
            if (configuration.hasYoutubeUrl()) {
                elements.add(new NavigationDrawerElement(new UiSectionSocial(configuration.getYoutubeUrl(), UiSectionSocial.SocialType.youtube)));
            }
            if (configuration.hasFacebookUrl()) {
                elements.add(new NavigationDrawerElement(new UiSectionSocial(configuration.getFacebookUrl(), UiSectionSocial.SocialType.facebook)));
            }
            if (configuration.hasTwitterUrl()) {
                elements.add(new NavigationDrawerElement(new UiSectionSocial(configuration.getTwitterUrl(), UiSectionSocial.SocialType.twitter)));
            }
            if (configuration.hasInstagramUrl()) {
                elements.add(new NavigationDrawerElement(new UiSectionSocial(configuration.getInstagramUrl(), UiSectionSocial.SocialType.instagram)));
            }
            if (configuration.hasSpotify()) {
                elements.add(new NavigationDrawerElement(new UiSectionSocial(configuration.getSpotifyUrl(), UiSectionSocial.SocialType.spotify)));
            }
            if (configuration.hasSoundCloudUrl()) {
                elements.add(new NavigationDrawerElement(new UiSectionSocial(configuration.getSoundcloudUrl(), UiSectionSocial.SocialType.soundcloud)));
            }
        }
    }

    public List<NavigationDrawerElement> getElements() {
        // A null list triggers a build, which also covers the earlier case where no links were
        // found.
        if (elements == null) {
            buildElements();
        }
        return elements;
    }

    public boolean hasAnySocialLink() {
        if (configuration == null) {
            configuration = Configuration.load(context);
        }
        // True if any of the six link types is set, and these are the same six checks that
        // buildElements uses to add entries.
        return configuration.hasSoundCloudUrl() ||
                configuration.hasSpotify() ||
                configuration.hasInstagramUrl() ||
                configuration.hasTwitterUrl() ||
                configuration.hasYoutubeUrl() ||
                configuration.hasFacebookUrl();
    }
}
