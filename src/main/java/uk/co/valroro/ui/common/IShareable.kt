package uk.co.valroro.ui.common

/**
 * A host with a share indicator; a null url hides it.
 */
interface IShareable {
    fun showShareIndicator(shareUrl: String?, shareTitle: String?)
}
