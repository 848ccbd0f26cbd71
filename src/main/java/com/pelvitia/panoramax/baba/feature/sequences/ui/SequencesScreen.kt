/*
 * Connects the sequences list screen to its view model. It collects the UI state and the paged
 * sequences, turns one-shot view model events into the navigation callbacks, and passes the view
 * model handlers to the content and dialog composables. Clicks on send and on file upload go
 * through permission requests first, so sending and the photo picker start only after the user
 * answers the prompt.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.pelvitia.panoramax.baba.core.ui.component.rememberPhotoPickerLauncher
import com.pelvitia.panoramax.baba.core.ui.permission.rememberMediaLocationPermission
import com.pelvitia.panoramax.baba.core.ui.permission.rememberNotificationPermission
import com.pelvitia.panoramax.baba.feature.sequences.ui.component.SequencesDialogs
import com.pelvitia.panoramax.baba.feature.sequences.ui.component.SequencesScreenContent
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun SequencesScreen(
    goCamera: () -> Unit,
    goSequence: (isUserOwner: Boolean, sequenceId: String) -> Unit,
    goLogin: () -> Unit,
    modifier: Modifier = Modifier,
    sequencesViewModel: SequencesViewModel = koinViewModel()
) {
    // Lifecycle-aware collection stops reading state while the screen is below the STARTED state,
    // so no recomposition happens in the background.
    val uiState by sequencesViewModel.uiState.collectAsStateWithLifecycle()
    // The same paging items feed the list and supply refresh to the content, so a pull-to-refresh
    // reloads this exact pager.
    val sequenceLazyPagingItems = sequencesViewModel.sequencesPagingData.collectAsLazyPagingItems()

    // Sending starts once the notification permission request has been answered, whatever the result
    val notificationPermissionBeforeSendSequences = rememberNotificationPermission {
        sequencesViewModel.onSendSequencesClick()
    }

    // Photos picked in the launcher are handed straight to the view model's onPhotoPicked.
    val photoPickerLauncher = rememberPhotoPickerLauncher(sequencesViewModel::onPhotoPicked)

    // The photo picker opens once the media location permission request has been answered
    val mediaLocationPermission = rememberMediaLocationPermission {
        photoPickerLauncher()
    }

    // Keying on the view model restarts the collector only when a different view model instance is
    // supplied, not on every recomposition.
    LaunchedEffect(sequencesViewModel) {
        // Events arrive separately from uiState, so each navigation runs once per emission instead
        // of repeating whenever the state is read again.
        sequencesViewModel.event.collectLatest { event ->
            when (event) {
                is SequencesEvent.GoSequence -> goSequence(event.isUserOwner, event.sequenceId)
                SequencesEvent.GoCamera -> goCamera()
                SequencesEvent.AuthenticationRequired -> goLogin()
            }
        }
    }

    // Dialogs are placed after the content in the Box, so they draw above the list.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        SequencesScreenContent(
            uiState = uiState,
            sequenceLazyPagingItems = sequenceLazyPagingItems,
            onCameraClick = sequencesViewModel::onCameraClick,
            onSequenceClick = sequencesViewModel::onSequenceClick,
            onSequenceLongClick = sequencesViewModel::onSequenceLongClick,
            onUploadFileClick = mediaLocationPermission::launchPermissionRequest,
            onSequencesSendClick = notificationPermissionBeforeSendSequences::launchPermissionRequest,
            onSequencesDeleteClick = sequencesViewModel::onSequencesDeleteClick,
            onResetSequencesSelectedClick = sequencesViewModel::onResetSequencesSelectedClick,
            onRefreshSequences = sequenceLazyPagingItems::refresh
        )

        SequencesDialogs(
            uiState = uiState,
            onConfirmSendAllSequencesClick = sequencesViewModel::onConfirmSendAllSequences,
            onConfirmSendSequencesClick = sequencesViewModel::onConfirmSendSequences,
            onConfirmDeleteSequencesClick = sequencesViewModel::onConfirmDeleteSequences,
            onDismissDialog = sequencesViewModel::onDismissDialog
        )
    }
}
