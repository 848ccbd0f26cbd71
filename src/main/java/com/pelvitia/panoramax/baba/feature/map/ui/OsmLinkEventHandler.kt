/*
 * Turns OSM link events into feedback: messages as a long toast or a snackbar, send results as a
 * snackbar, and URLs opened through the UriHandler.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.UriHandler
import com.pelvitia.panoramax.baba.core.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@SuppressLint("LocalContextGetResourceValueCall")
context(scope: CoroutineScope, context: Context, uriHandler: UriHandler, snackbarHostState: SnackbarHostState)
internal fun handleOsmLinkEvent(event: OsmLinkEvent) {
    when (event) {
        is OsmLinkEvent.Message -> if (event.message.isAnnotation) {
            Toast.makeText(context, context.getString(event.message.getTextResId()), Toast.LENGTH_LONG).show()
        } else {
            scope.launch {
                snackbarHostState.showSnackbar(context.getString(event.message.getTextResId()))
            }
        }

        is OsmLinkEvent.Sent -> scope.launch {
            // A null changesetId picks the nothing-new string; otherwise the id, as an Int, and
            // the element count fill the sent string's arguments.
            val msg = if (event.changesetId != null) {
                context.getString(R.string.osm_link_sent, event.changesetId.toInt(), event.elementCount)
            } else {
                context.getString(R.string.osm_link_sent_nothing_new)
            }
            snackbarHostState.showSnackbar(msg)
        }

        is OsmLinkEvent.OpenUrl -> runCatching { uriHandler.openUri(event.url) }
    }
}
