package uk.co.valroro.helpers

/**
 * Told the outcome of a runtime permission request made through PermissionHelper.
 */
interface PermissionListener {
    fun onGranted()
    fun onDenied()
}
