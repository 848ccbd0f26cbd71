package com.pelvitia.panoramax.baba.feature.camera.ui.system

import android.content.ContentValues
import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import com.pelvitia.panoramax.baba.feature.camera.ui.model.GpsUserLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.NonePhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val PHOTO_MIME_TYPE = "image/jpeg"
private const val PHOTO_NAME_PATTERN = "yyyyMMdd_HHmmss_SSS"

// Storage whose path holds this is the device's own (emulated) storage, not an SD card.
private const val STORAGE_EMULATED = "emulated"

/**
 * Takes one photo with [imageCapture] and saves it as a JPEG. The location goes into the photo's
 * metadata, where the storage reads coordinates back from; the photo is saved on an SD card when
 * [preferSdCardStorage] asks for it and one is there, else on the device's shared storage.
 * [onPhotoCaptured] gets the saved photo's Uri, or the error.
 */
fun takePhoto(
    context: Context,
    imageCapture: ImageCapture,
    photoLocation: PhotoLocationUiModel,
    preferSdCardStorage: Boolean,
    onPhotoCaptured: (Result<Uri>) -> Unit,
) {
    val name = SimpleDateFormat(PHOTO_NAME_PATTERN, Locale.US).format(Date()) + ".jpg"
    val folder = context.applicationInfo.loadLabel(context.packageManager).toString()
    val outputBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // A non-primary external volume is a removable one.
        val volume = MediaStore.getExternalVolumeNames(context)
            .firstOrNull { preferSdCardStorage && it != MediaStore.VOLUME_EXTERNAL_PRIMARY }
            ?: MediaStore.VOLUME_EXTERNAL_PRIMARY
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, PHOTO_MIME_TYPE)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$folder")
        }
        ImageCapture.OutputFileOptions.Builder(
            context.contentResolver,
            MediaStore.Images.Media.getContentUri(volume),
            values,
        )
    } else {
        val sdCard = context.getExternalFilesDirs(Environment.DIRECTORY_PICTURES)
            .firstOrNull { preferSdCardStorage && it != null && !it.path.contains(STORAGE_EMULATED) }
        @Suppress("DEPRECATION")
        val directory = sdCard ?: File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder)
        directory.mkdirs()
        ImageCapture.OutputFileOptions.Builder(File(directory, name))
    }
    val outputOptions = outputBuilder
        .setMetadata(ImageCapture.Metadata().apply { location = photoLocation.toLocation() })
        .build()
    imageCapture.takePicture(
        outputOptions,
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                onPhotoCaptured(
                    outputFileResults.savedUri?.let { Result.success(it) }
                        ?: Result.failure(IllegalStateException("The photo $name has no Uri")),
                )
            }

            override fun onError(exception: ImageCaptureException) {
                onPhotoCaptured(Result.failure(exception))
            }
        },
    )
}

private fun PhotoLocationUiModel.toLocation(): Location? = when (this) {
    is GpsUserLocationUiModel -> location
    is ManualPhotoLocationUiModel -> Location(MANUAL_LOCATION_PROVIDER).also {
        it.latitude = latitude
        it.longitude = longitude
    }
    NonePhotoLocationUiModel -> null
}

private const val MANUAL_LOCATION_PROVIDER = "manual"
