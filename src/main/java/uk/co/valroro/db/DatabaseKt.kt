/*
 * Gives any Context a shortcut to one shared database helper.
 */
package uk.co.valroro.db

import android.content.Context

val Context.database: DatabaseOpenHelper
    get() = DatabaseOpenHelper.getInstance(applicationContext)
