/*
 * Passes a Configuration to LocalHacks, but only while IS_DEVELOPER_DEBUG_BUILD is true; otherwise
 * hack does nothing.
 */
package uk.co.valroro.model

class Hacker {
    companion object {
        val IS_DEVELOPER_DEBUG_BUILD = false

        // --== My Hacks ===--
        val localHacks: LocalHacks = LocalHacks(Hacker())
        fun hack(configuration: Configuration?) {
            if (IS_DEVELOPER_DEBUG_BUILD) {
                localHacks.myHacks(configuration)
            }
        }
    }
}
