package uk.co.valroro.model

/**
 * A hashtag found by search or followed by the user, with the number of posts that carry it.
 */
class HashtagSearchItem(val text: String = "", val count: Int = 0, val thumbnailUrl: String? = null) : WithId {

    /**
     * Hashtags have no id of their own; the text stands in for one.
     */
    override val id: Long
        get() = text.hashCode().toLong()

    override fun equals(other: Any?): Boolean = other is HashtagSearchItem && other.text == text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = "HashtagSearchItem(text=$text, count=$count)"
}
