package com.chuckerteam.chucker.internal.support

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Source
import okio.buffer
import okio.sink

internal object FileSaver {
    /**
     * Writes all data from [source] to output of [uri]. Returns `true` if the whole source has
     *  been successfully written, `false` if an error occurred
     */
    suspend fun saveFile(
        source: Source,
        uri: Uri,
        contentResolver: ContentResolver
    ): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // Both the stream and the sink are closed by use even when writeAll throws; source
                // itself is not closed here.
                contentResolver.openOutputStream(uri)?.use { outputStream ->
                    outputStream.sink().buffer().use { bufferedSink ->
                        bufferedSink.writeAll(source)
                    }
                } ?: return@withContext false
                true
            } catch (e: Throwable) {
                Logger.error("Failed to save data to a file", e)
                false
            }
        }
}
