/*
 * Shows a StreetViewImage as a panorama under a PanoramaApplier composition. A keyed effect loads
 * the image through Coil into remembered bitmap state and reports progress through the callbacks.
 * The emitted SphereNode receives the bitmap when it is created and again whenever that state
 * changes.
 */
package com.pelvitia.panoramax.baba.lib.street.view.component.sphere

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.ComposeNode

import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale

import com.pelvitia.panoramax.baba.lib.street.view.model.StreetViewImage
import com.pelvitia.panoramax.baba.lib.street.view.runtime.PanoramaApplier

private const val MAX_SIZE = 8192

@SuppressLint("ComposeModifierMissing")
@Composable
fun Sphere(
    image: StreetViewImage,
    onLoading: () -> Unit,
    onReady: () -> Unit
) {

    // The cast throws unless Sphere is composed under a PanoramaApplier, which supplies the node's
    // PLManager.
    val panoramaApplier = currentComposer.applier as PanoramaApplier
    val context = LocalContext.current
    val bitmap = remember {
        mutableStateOf<Bitmap?>(null)
    }
    val imageLoader = ImageLoader(context)
    // Hardware bitmaps are disabled so the pixels stay readable, and INEXACT FIT lets Coil scale
    // large images down within 8192 pixels.
    val request = ImageRequest.Builder(context)
        .data(image.uri)
        .size(MAX_SIZE)
        .scale(Scale.FIT)
        .precision(Precision.INEXACT)
        .allowHardware(false)
        .build()
    // onReady also runs when the result is not a BitmapDrawable, leaving bitmap null.
    LaunchedEffect(image) {
        onLoading()
        val result = imageLoader.execute(request)
        bitmap.value = (result.drawable as? BitmapDrawable)?.bitmap
        onReady()
    }
    ComposeNode<SphereNode, PanoramaApplier>(factory = {
        SphereNode(
            panoramaApplier.plManager,
            bitmap.value,
            image.is360,
        )
    }, update = {
        update(bitmap.value) {
            // This runs only when the bitmap differs from the last applied one.
            this.updateImage(
                bitmap.value,
                image.is360,
            )
        }
    })
}

@Composable
@Preview
private fun SpherePreview() {
    MaterialTheme {
        val image = StreetViewImage("", false)
        Sphere(image, {}, {})

    }
}
