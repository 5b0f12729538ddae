package uk.co.valroro.ui.common

/**
 * A host that opens ui sections.
 */
interface UiSectionLauncher : IUiSectionLauncher
