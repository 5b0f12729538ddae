package uk.co.valroro.dialog

/**
 * Fragment tags the app's dialogs are shown under.
 */
object DialogTags {
    val tag: String = "dialog"
}
