/*
 * Routes each map event to one action: a sequence or camera navigation callback, a location
 * permission request, or a snackbar for a failed photo fetch.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import androidx.compose.material3.SnackbarHostState
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission.LocationPermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

context(scope: CoroutineScope, snackbarHostState: SnackbarHostState)
internal fun handleMapEvent(
    event: MapEvent,
    locationPermission: LocationPermissionState,
    goCamera: () -> Unit,
    goSequence: (isUserOwner: Boolean, sequenceId: String?) -> Unit,
    unableToGetSequenceText: String,
) {
    when (event) {
        is MapEvent.GoSequence -> goSequence(event.isUserOwner, event.sequenceId)
        MapEvent.GoCamera -> goCamera()
        MapEvent.AskForPermission -> locationPermission.launchPermissionCheck()
        // showSnackbar suspends until it is dismissed, so it runs in a coroutine launched on the
        // context scope, and this handler returns at once.
        MapEvent.UnableToGetPhoto -> scope.launch {
            snackbarHostState.showSnackbar(
                message = unableToGetSequenceText,
            )
        }
    }
}
