/*
 * Implements file access on Android, choosing the path for each call by SDK level. From Android Q
 * on, operations go through the ContentResolver and MediaStore; below Q the URI's path is used as
 * a plain File path. Each method parses its string URI itself, so the class keeps no state besides
 * the Context. Readers and writers are Kim ByteReader and ByteWriter types, and thumbnails come
 * back as JPEG bytes.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.service

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Size

import com.pelvitia.panoramax.baba.lib.ssot.impl.io.input.InputStreamByteReader

import com.ashampoo.kim.android.KimAndroid
import com.ashampoo.kim.android.getFileSize
import com.ashampoo.kim.input.ByteReader
import com.ashampoo.kim.output.ByteWriter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class FileSystemServiceImpl(private val context: Context) : FileSystemService {

    /**
     * Sends the media scanner scan action as a broadcast; the intent carries no data URI or file
     * path.
     */
    override fun onFileDeleted() {
        val mediaScanIntent =
            Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        context.sendBroadcast(mediaScanIntent)
    }

    /**
     * Path of the app's private internal files directory, read from the Context on each access.
     */
    override val fileDir: String
        get() = context.filesDir.path

    /**
     * Returns JPEG bytes of a thumbnail, or null when the image cannot be loaded or decoded, or
     * when, below Q, the URI has no path.
     */
    override fun loadThumbnail(uri: String, widthMin: Int, heightMin: Int): ByteArray? {
        val thumbnailUri = Uri.parse(uri)
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A missing or undecodable file gives null, as below Q, instead of an exception.
            runCatching { context.contentResolver.loadThumbnail(thumbnailUri, Size(widthMin, heightMin), null) }.getOrNull()
        } else {
            // Below Q the whole file is decoded at full size before any scaling.
            thumbnailUri.path?.let { pathUri ->
                val bitmap = BitmapFactory.decodeFile(pathUri) ?: return@let null
                // A zero or negative size in either dimension returns the full decoded bitmap
                // unscaled.
                if (widthMin > 0 && heightMin > 0) {
                    // Scale so that the result is at least the requested size
                    val bitmapRatio = bitmap.width.toFloat() / bitmap.height
                    val maxSizeRatio = widthMin.toFloat() / heightMin
                    var newWidth = widthMin
                    var newHeight = heightMin
                    // Scaling keeps the aspect ratio and covers the requested box. A 4000x2000
                    // image (ratio 2.0) asked for at 200x200 has 1.0 < 2.0, so it becomes 400x200.
                    // A 1000x2000 image (ratio 0.5) becomes 200x400.
                    if (maxSizeRatio < bitmapRatio) {
                        newWidth = (heightMin * bitmapRatio).toInt()
                    } else {
                        newHeight = (widthMin / bitmapRatio).toInt()
                    }
                    Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
                } else {
                    bitmap
                }
            }
        }
        return bitmap?.let {
            val baos = ByteArrayOutputStream()
            // Re-encoded as JPEG at quality 90 whatever the source format, so any alpha channel is
            // dropped.
            it.compress(Bitmap.CompressFormat.JPEG, 90, baos)
            baos.toByteArray()
        }
    }

    /**
     * Returns a reader sized to the content length; from Q it is null when the resolver reports no
     * size or cannot open a stream.
     */
    override fun getByteReader(uri: String): ByteReader? {
        return Uri.parse(uri)
            .let { uriParsed ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context.contentResolver.getFileSize(uriParsed)
                        ?.let { size ->
                            context.contentResolver.openInputStream(uriParsed)
                                ?.let { input ->
                                    InputStreamByteReader(input, size)
                                }
                        }
                } else {
                    // Below Q a missing file makes FileInputStream throw FileNotFoundException
                    // rather than yield null; null comes only from a URI without a path.
                    uriParsed.path?.let { pathUri ->
                        File(pathUri).let { file ->
                            InputStreamByteReader(FileInputStream(file), file.length())
                        }
                    }
                }
            }
    }

    override fun getByteWriter(uri: String): ByteWriter {
        // Writing is delegated to the Kim library through the ContentResolver for every SDK level.
        return KimAndroid.createByteWriter(context.contentResolver, uri)
    }

    @Throws(FileNotFoundException::class)
    override fun readBytes(uri: String): ByteArray? {
        return Uri.parse(uri)
            .let { uriParsed ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // use closes the stream after reading; a content URI that cannot be opened
                    // throws FileNotFoundException from openInputStream, matching the declared
                    // @Throws.
                    context.contentResolver.openInputStream(uriParsed)?.use { it.readBytes() }
                } else {
                    // File.readBytes loads the whole file into memory and throws if the file does
                    // not exist.
                    uriParsed.path?.let { pathUri ->
                        File(pathUri).readBytes()
                    }
                }
            }
    }

    override fun exists(uri: String): Boolean {
        return Uri.parse(uri)
            .let { uriParse ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Any row at the first position counts as existing; a null cursor or an empty
                    // result gives false through the final == true check.
                    context.contentResolver.query(uriParse, null, null, null, null)?.use {
                        it.moveToFirst()
                    }
                } else {
                    // A URI without a path yields null, which the == true comparison turns into
                    // false.
                    uriParse.path?.let { pathUri ->
                        File(pathUri).exists()
                    }
                }
            } == true
    }

    override fun delete(uri: String) {
        Uri.parse(uri)
            .let { uriParse ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Any exception is swallowed and the deleted-row count is dropped, so callers
                    // cannot tell whether anything was removed.
                    runCatching { context.contentResolver.delete(uriParse, null, null) }
                } else {
                    // File.delete returns false on failure, and that result is discarded as well.
                    uriParse.path?.let { pathUri ->
                        File(pathUri).delete()
                    }
                }
            }
    }

    override fun isSdCardAvailable(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q, any app-specific pictures directory whose path lacks the emulated segment
            // is taken as removable storage.
            context.getExternalFilesDirs(Environment.DIRECTORY_PICTURES)
                .any {
                    !it.path.contains(STORAGE_EMULATED)
                }
        } else {
            // From Q, any external volume other than the primary one counts as an SD card.
            MediaStore.getExternalVolumeNames(context).any {
                it != MediaStore.VOLUME_EXTERNAL_PRIMARY
            }
        }
    }
}
