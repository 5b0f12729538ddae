package uk.co.valroro.model

/**
 * A mentioned user inside a text. indices are [start, end] in graphemes, end inclusive.
 */
class Mention(val userId: Long = 0, val indices: List<Long>? = null) {
    override fun toString(): String = "Mention(userId=$userId, indices=$indices)"
}
