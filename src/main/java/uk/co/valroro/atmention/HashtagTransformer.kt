/*
 * Finds '#' tags that start the text or follow whitespace or '+', with the tag in group 2.
 */
package uk.co.valroro.atmention

class HashtagTransformer : BaseTransformer('#', BaseTransformer.BASIC_CHARS) {

    override fun getRegex(): String = "(^|[\\s+])([" + getDelim() + "]" + allowedChars + "[^" + getDelim() + "\\s]*)"

    override fun getGroupPosition() = 2
}
