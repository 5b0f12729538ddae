package uk.co.valroro.model

/**
 * A hashtag inside a text, without its "#". indices are [start, end] in graphemes, end inclusive.
 */
class Hashtag(val text: String = "", val indices: List<Long>? = null) {
    override fun toString(): String = "Hashtag(text=$text, indices=$indices)"
}
