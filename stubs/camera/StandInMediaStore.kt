/*
 * Stand-in for the device's media store (Android's MediaProvider, which this host lacks), where
 * the camera saves its photos: content://media/VOLUME/images/media/ID, one file each in the app's
 * files under media/VOLUME/ID/, inserted, written, read, sized, typed and deleted as the media
 * store does. The host registers it under MediaStore.AUTHORITY (Robolectric.setupContentProvider);
 * a device has its own.
 */
package standin.camera

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

private const val DEFAULT_MIME_TYPE = "image/jpeg"

class StandInMediaStore : ContentProvider() {
    private val root get() = File(context!!.filesDir, "media")

    private fun volume(uri: Uri) = File(root, uri.pathSegments.first())

    /** The file of a media Uri, or null for a collection or an unknown item. */
    private fun file(uri: Uri): File? = runCatching { ContentUris.parseId(uri) }.getOrNull()
        ?.let { File(volume(uri), it.toString()).listFiles()?.singleOrNull() }

    override fun onCreate() = true

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = (volume(uri).list()?.mapNotNull { it.toLongOrNull() }?.maxOrNull() ?: 0) + 1
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "$id"
        File(volume(uri), "$id/$name").apply { parentFile!!.mkdirs() }.createNewFile()
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.MIME_TYPE,
        )
        return MatrixCursor(columns).apply {
            val file = file(uri) ?: return@apply
            addRow(
                columns.map {
                    when (it) {
                        MediaStore.MediaColumns._ID -> ContentUris.parseId(uri)
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        MediaStore.MediaColumns.SIZE -> file.length()
                        MediaStore.MediaColumns.MIME_TYPE -> DEFAULT_MIME_TYPE
                        else -> null
                    }
                },
            )
        }
    }

    override fun getType(uri: Uri): String? = file(uri)?.let { DEFAULT_MIME_TYPE }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(
            file(uri) ?: throw java.io.FileNotFoundException("No media at $uri"),
            ParcelFileDescriptor.parseMode(mode),
        )

    /** Only the pending flag is updated by the camera; it has no effect here. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        if (file(uri) != null) 1 else 0

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val file = file(uri) ?: return 0
        return if (file.parentFile!!.deleteRecursively()) 1 else 0
    }
}
