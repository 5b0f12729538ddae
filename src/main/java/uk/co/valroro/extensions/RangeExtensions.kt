package uk.co.valroro.extensions

/**
 * True when the two ranges share at least one value (ends included).
 */
fun IntRange.overlaps(other: IntRange): Boolean =
        !isEmpty() && !other.isEmpty() && first <= other.last && other.first <= last
