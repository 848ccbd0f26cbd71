/*
 * Returns a callback that opens the system document picker for several images. The picked URIs get
 * persistable read permission and then reach onResult as an immutable list of strings. The
 * launcher is registered during composition, so the returned lambda is meant for later calls such
 * as click handlers.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

private const val IMAGE_MIME_STRING = "image/*"

@Composable
fun rememberPhotoPickerLauncher(onResult: (ImmutableList<String>) -> Unit): () -> Unit {
    val context = LocalContext.current
    val multiplePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments()
    ) { uris: List<@JvmSuppressWildcards Uri> ->
        val urisMapping = uris.map(Uri::toString)
        context.takePersistablePermissionForAllUri(uris)
        onResult(urisMapping.toPersistentList())
    }

    return {
        // The single image MIME filter restricts the picker to image documents.
        multiplePicker.launch(listOf(IMAGE_MIME_STRING).toTypedArray())
    }
}

// Keeps read access to the picked documents beyond the current session
private fun Context.takePersistablePermissionForAllUri(uris: List<Uri>) {
    uris.forEach {
        // This permission can be kept because the URIs come from the open-document picker.
        contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
