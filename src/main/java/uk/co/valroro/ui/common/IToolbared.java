package uk.co.valroro.ui.common;

/**
 * A host whose toolbar follows ToolbarSettings. Only getActionBarSettings and
 * applyActionBarSettings need implementing; the other names are the same two calls.
 */
public interface IToolbared {

    ToolbarSettings getActionBarSettings();

    void applyActionBarSettings(ToolbarSettings settings);

    /**
     * Plain ActionBarSettings are copied into ToolbarSettings first; null stays null.
     */
    default void applyActionBarSettings(ActionBarSettings settings) {
        applyActionBarSettings(ToolbarSettings.Companion.from(settings));
    }

    default ToolbarSettings getToolbarSettings() {
        return getActionBarSettings();
    }

    default void setToolbarSettings(ToolbarSettings settings) {
        applyActionBarSettings(settings);
    }

    default void applyToolbar(ToolbarSettings settings) {
        applyActionBarSettings(settings);
    }

    default ToolbarSettings currentActionBarSettings() {
        return getActionBarSettings();
    }
}
