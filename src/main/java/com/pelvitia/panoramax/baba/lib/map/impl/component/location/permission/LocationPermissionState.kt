/*
 * Lets a caller start the location permission flow and read its grant results.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission

interface LocationPermissionState {
    fun launchPermissionCheck()
    val fineLocationGranted: Boolean
    val coarseLocationGranted: Boolean
    val allPermissionsGranted: Boolean
    val shouldShowRationale: Boolean
}
