package com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission

import android.Manifest

enum class RequiredLocationPermission(
    private val anyPermissionRequired: List<String>
) {
    /**
     * A fine grant alone also meets COARSE. A missing key or an empty map never meets either
     * level.
     */
    COARSE(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)),
    FINE(listOf(Manifest.permission.ACCESS_FINE_LOCATION));

    // Fulfilled as soon as any one of the listed permissions is granted
    fun isFulfilledBy(result: Map<String, Boolean>) =
        anyPermissionRequired.any { permission ->
            result[permission] == true
        }

}
