package uk.co.valroro.atmention

/**
 * Finds an @mention being typed: '@' at the line start or after whitespace, then any printable
 * characters up to the next '@' or line end (names may hold spaces).
 */
class MentionTransformer : BaseTransformer('@', BaseTransformer.ANY_ASCII_CHAR) {

    override fun getRegex(): String = "(^|\\s)([" + getDelim() + "]" + allowedChars + "[^" + getDelim() + "\\n]*)"

    override fun getGroupPosition() = 2
}
