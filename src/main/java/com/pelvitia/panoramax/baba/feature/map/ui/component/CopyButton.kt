/*
 * A Compose button that shows an icon with text and, when clicked, puts a given string on the
 * system clipboard as plain text. The copy runs in a coroutine tied to the composition. On devices
 * below Android 13 it also shows a long toast with a localized prompt.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import android.content.ClipData
import android.os.Build
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwipeLeft
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.IconText
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlinx.coroutines.launch

/**
 * The displayed text and the copied value are separate, so the label can differ from what is
 * copied.
 */
@Composable
fun CopyButton(icon: ImageVector, text: String, valueToCopy: String, modifier: Modifier = Modifier) {
    val clipboardManager = LocalClipboard.current
    // A coroutine scope is needed because setClipEntry is a suspend function and cannot be called
    // directly from onClick.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The prompt is read here during composition because stringResource is composable and cannot
    // be called inside the click lambda.
    val promptCopy = stringResource(R.string.map_copy_id_prompt)
    Button(
        modifier = modifier,
        onClick = {
            scope.launch {
                // The first argument is the clip's label, not its MIME type; the content is
                // valueToCopy as plain text.
                val clipData = ClipData.newPlainText("text/plain", valueToCopy)
                clipboardManager.setClipEntry(ClipEntry(clipData))
                /**Only show a toast for Android 12 and lower.**/
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    Toast.makeText(
                        context,
                        promptCopy,
                        Toast.LENGTH_LONG
                    ).show()
            }

        },
        content = {
            IconText(icon = icon, text = text)
        })
}


@Preview
@Composable
private fun CopyButtonPreview() = AppTheme {
    // An empty valueToCopy is enough here, since the preview never runs the click.
    CopyButton(
        icon = Icons.Filled.SwipeLeft,
        text = "123456",
        valueToCopy = ""
    )
}
