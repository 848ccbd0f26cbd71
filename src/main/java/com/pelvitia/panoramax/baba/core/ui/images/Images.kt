package com.pelvitia.panoramax.baba.core.ui.images

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The app's own images that are larger than icons.
 */
object Images

/**
 * A solid arrow pointing up, so a rotation shows the photo's heading. Built on first read and
 * cached.
 */
val Images.direction: ImageVector
    get() {
        _direction?.let { return it }
        return ImageVector.Builder(
            name = "Direction",
            defaultWidth = 48.dp,
            defaultHeight = 48.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(fill = SolidColor(Color(0xFF1565C0))) {
                moveTo(12f, 2f)
                lineTo(20f, 21f)
                lineTo(12f, 16.5f)
                lineTo(4f, 21f)
                close()
            }
        }.build().also { _direction = it }
    }

private var _direction: ImageVector? = null
