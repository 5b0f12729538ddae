/*
 * Implements Hacks for a given Hacker, with a myHacks override that accepts an optional
 * Configuration and has an empty body.
 */
package uk.co.valroro.model

class LocalHacks(val hacker: Hacker) : Hacks {
    override fun myHacks(configuration: Configuration?) {

    }
}
