package uk.co.valroro.helpers.navmenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own configuration, shipped with the app as JSON (see JsonConfigurationParser): the
 * menu sections, the onboarding pages and a few switches. Mapped with snake_case keys; ApiModule's
 * JsonConfigurationIN fills registrationEnabled and freeApplication by hand.
 */
public class JsonConfiguration {

    private List<Section> sections = new ArrayList<>();
    private List<OnboardingWebview> onboardingWebviews = new ArrayList<>();
    private boolean registrationEnabled = true;
    private boolean freeApplication;
    private boolean appsflyerEventsEnabled;

    public JsonConfiguration() {
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<OnboardingWebview> getOnboardingWebviews() {
        return onboardingWebviews;
    }

    public boolean getRegistrationEnabled() {
        return registrationEnabled;
    }

    public void setRegistrationEnabled(boolean registrationEnabled) {
        this.registrationEnabled = registrationEnabled;
    }

    public boolean getFreeApplication() {
        return freeApplication;
    }

    public void setFreeApplication(boolean freeApplication) {
        this.freeApplication = freeApplication;
    }

    public boolean getAppsflyerEventsEnabled() {
        return appsflyerEventsEnabled;
    }

    /**
     * One onboarding web page, shown in order before registration (see
     * UiSectionManager.getOnboardingWebSection).
     */
    public static class OnboardingWebview {
        private String titleText;
        private String webviewUrl;
        private String buttonText;
        private String bgColour;

        public OnboardingWebview() {
        }

        public String getTitleText() {
            return titleText;
        }

        public String getWebviewUrl() {
            return webviewUrl;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getBgColour() {
            return bgColour;
        }
    }
}
