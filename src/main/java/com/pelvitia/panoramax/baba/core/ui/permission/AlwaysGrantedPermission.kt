/*
 * Implements Accompanist's PermissionState for a permission that needs no runtime request: status
 * is always Granted, and a request just passes true to the callback at once.
 */
package com.pelvitia.panoramax.baba.core.ui.permission

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

private const val ALWAYS_GRANTED_PERMISSION = "AlwaysGrantedPermission"

@OptIn(ExperimentalPermissionsApi::class)
class AlwaysGrantedPermission(val onPermissionResult: (Boolean) -> Unit) : PermissionState {
    /**
     * A fixed label, not an Android manifest permission name.
     */
    override val permission: String
        get() = ALWAYS_GRANTED_PERMISSION
    override val status: PermissionStatus
        get() = PermissionStatus.Granted

    override fun launchPermissionRequest() {
        onPermissionResult(true)
    }
}
