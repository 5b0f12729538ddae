package uk.co.valroro.ui.common

/**
 * Toolbar settings with every field at its default: back button, image and spacer shown, toolbar
 * enabled, no title, dots, search or follow button.
 */
class DefaultToolbarSettings : ToolbarSettings()
