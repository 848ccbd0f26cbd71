/*
 * Stand-in for the Android helpers of the Kim image-metadata library (com.ashampoo:kim-android),
 * which no served artifact holds: KimAndroid.createByteWriter and ContentResolver.getFileSize.
 * Written from this project's callers (lib/ssot FileSystemServiceImpl); they do the real work
 * through the ContentResolver.
 */
package com.ashampoo.kim.android

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.ashampoo.kim.output.ByteWriter
import java.io.File
import java.io.OutputStream

object KimAndroid {

    /**
     * Opens [uri] for writing, truncating what it held, and writes through the returned writer;
     * close() closes the stream.
     */
    fun createByteWriter(contentResolver: ContentResolver, uri: String): ByteWriter {
        val outputStream = contentResolver.openOutputStream(Uri.parse(uri), "wt")
            ?: error("Cannot open $uri for writing")
        return OutputStreamByteWriter(outputStream)
    }
}

private class OutputStreamByteWriter(private val outputStream: OutputStream) : ByteWriter {

    override fun write(byte: Byte) = outputStream.write(byte.toInt())

    override fun write(byteArray: ByteArray) = outputStream.write(byteArray)

    override fun flush() = outputStream.flush()

    override fun close() = outputStream.close()
}

/**
 * Size in bytes of the content at [uri], or null when it can't be known.
 */
fun ContentResolver.getFileSize(uri: Uri): Long? =
    if (uri.scheme == ContentResolver.SCHEME_FILE) {
        uri.path?.let { File(it) }?.takeIf { it.exists() }?.length()
    } else {
        query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        }
    }
