package com.pelvitia.panoramax.baba.lib.ssot

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File

/**
 * Test stand-in for the device's media store: serves the files of one folder as
 * content://[AUTHORITY]/NAME, as the photo picker and the camera hand them to the app.
 */
class PhotoProvider : ContentProvider() {
    private val folder get() = File(context!!.filesDir, "photos").apply { mkdirs() }

    private fun file(uri: Uri) = File(folder, uri.lastPathSegment!!)

    override fun onCreate() = true

    override fun getType(uri: Uri) = "image/jpeg"

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        val file = file(uri)
        return MatrixCursor(columns).apply {
            if (file.exists()) addRow(columns.map { if (it == OpenableColumns.SIZE) file.length() else file.name })
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (file(uri).delete()) 1 else 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "com.pelvitia.panoramax.baba.test.photos"

        /** Writes [bytes] as a photo and gives its content URI. */
        fun put(folder: File, name: String, bytes: ByteArray): String {
            File(folder, "photos").apply { mkdirs() }.resolve(name).writeBytes(bytes)
            return "content://$AUTHORITY/$name"
        }
    }
}
