/*
 * Shows the image at a URI string through AsyncImage, cropped and fully opaque by default. A null
 * content description marks it as decorative for accessibility services.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun Photo(
    photoUri: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f
) {
    AsyncImage(
        model = photoUri,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        alpha = alpha
    )
}

@Preview
@Composable
private fun PhotoPreview() {
    AppTheme {
    }
}
