/*
 * Starts the Kovenant promise library's Android dispatchers when init runs.
 */
package uk.co.valroro.application

import nl.komponents.kovenant.android.startKovenant

class KovenantInit {

    fun init() {
        startKovenant()
    }
}
