package uk.co.valroro.model

/**
 * The call-to-action button of a post. A secret button's page may not be shared or opened in the
 * browser.
 */
class ActionButton(val text: String? = null, val url: String? = null, val secret: Boolean = false) {
    override fun toString(): String = "ActionButton(text=$text, url=$url, secret=$secret)"
}
