package uk.co.valroro.model

/**
 * Local changes a developer build may apply to the configuration after it is loaded.
 */
interface Hacks {
    fun myHacks(configuration: Configuration?)
}
