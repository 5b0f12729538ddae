package uk.co.valroro.model

/**
 * Anything the lists and adapters can tell apart by a numeric id.
 */
interface WithId {
    val id: Long
}
