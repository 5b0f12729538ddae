package uk.co.valroro.atmention

class HashtagTransformer : BaseTransformer('#', BaseTransformer.ValidChars) {

    /**
     * The tag must follow the line start, whitespace or '+', and ends at whitespace or another
     * delimiter.
     */
    override fun getRegex(): String = "(^|[\\s+])([" + delim + "]" + ValidChars + "[^" + delim + "\\s]*)"

    /**
     * Group 2 excludes the separator before the delimiter.
     */
    override fun getGroupPosition() = 2
}
