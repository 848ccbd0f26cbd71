/*
 * Keeps two composable lambdas as object fields, so each read returns the same instance: one draws
 * the outlined upload-file icon, the other shows UploadFileFloatingActionButton.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pelvitia.panoramax.baba.core.ui.R

internal object ComposableSingletonsUploadFileFloatingActionButtonKt {

    /**
     * The label is read from a string resource during composition, so it follows the current
     * locale.
     */
    val lambda296666881: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.UploadFile,
            contentDescription = stringResource(R.string.common_upload_file_a11y),
        )
    }

    /**
     * The empty lambda given as the first argument does nothing when invoked.
     */
    val lambda1099708889: @Composable () -> Unit = {
        UploadFileFloatingActionButton({})
    }
}
