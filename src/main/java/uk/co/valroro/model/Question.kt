package uk.co.valroro.model

/**
 * One answer of a poll with its vote count and whether the user chose it.
 */
class Question(val id: Long, val text: String? = null, val votes: Int = 0, val isVoted: Boolean = false) {

    /**
     * Set by Poll.getQuestions; not part of the JSON.
     */
    @Transient
    var poll: Poll? = null

    override fun toString(): String = "Question(id=$id, text=$text, votes=$votes, isVoted=$isVoted)"
}
