/*
 * Exposes a 24dp outlined icon as an extension property on Icons.Outlined. The getter builds the
 * ImageVector on first access, stores it in a file-private nullable field, and returns that same
 * instance on every later access. The icon has two paths. A filled path draws four glyph shapes
 * shaped like F, U, L, L across the middle band from y 9.523 to 14.568. A stroked path draws a
 * square frame around them.
 */
package com.pelvitia.panoramax.baba.core.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * There is no locking, so the cache relies on the getter being read from one thread, such as
 * composition.
 */
val Icons.Outlined.CropFull: ImageVector
    get() {
        if (_CropFull != null) {
            return _CropFull!!
        }
        // The viewport equals the default size, so one path unit maps to one dp.
        _CropFull = ImageVector.Builder(
            name = "CropFull",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The stem rectangle spans x 4.463 to 5.403, which is 0.94 wide and close to the U
                // and L stroke widths.
                moveTo(5.403f, 9.523f)
                verticalLineTo(14.5f)
                horizontalLineTo(4.463f)
                verticalLineTo(9.523f)
                horizontalLineTo(5.403f)
                close()
                // The middle bar starts at x 5.157, inside the stem. The NonZero fill merges the
                // overlap into one shape.
                moveTo(7.41f, 11.673f)
                verticalLineTo(12.415f)
                horizontalLineTo(5.157f)
                verticalLineTo(11.673f)
                horizontalLineTo(7.41f)
                close()
                // The top bar reaches x 7.673, further than the middle bar's 7.41.
                moveTo(7.673f, 9.523f)
                verticalLineTo(10.265f)
                horizontalLineTo(5.157f)
                verticalLineTo(9.523f)
                horizontalLineTo(7.673f)
                close()
                // The outer contour and the inner contour form one closed outline. The right side
                // runs at x 12.021 and the left at 8.254, giving sides 0.94 thick.
                moveTo(11.081f, 9.523f)
                horizontalLineTo(12.021f)
                verticalLineTo(12.829f)
                curveTo(12.021f, 13.209f, 11.939f, 13.529f, 11.774f, 13.789f)
                curveTo(11.61f, 14.047f, 11.387f, 14.241f, 11.104f, 14.373f)
                curveTo(10.822f, 14.503f, 10.501f, 14.568f, 10.141f, 14.568f)
                curveTo(9.776f, 14.568f, 9.451f, 14.503f, 9.167f, 14.373f)
                curveTo(8.882f, 14.241f, 8.658f, 14.047f, 8.497f, 13.789f)
                curveTo(8.335f, 13.529f, 8.254f, 13.209f, 8.254f, 12.829f)
                verticalLineTo(9.523f)
                horizontalLineTo(9.194f)
                verticalLineTo(12.829f)
                // The inner contour turns back from left to right with its lowest point at y
                // 13.83. The bottom is therefore 14.568 minus 13.83, or 0.738 thick.
                curveTo(9.194f, 13.061f, 9.233f, 13.251f, 9.31f, 13.399f)
                curveTo(9.388f, 13.545f, 9.497f, 13.653f, 9.638f, 13.724f)
                curveTo(9.779f, 13.795f, 9.947f, 13.83f, 10.141f, 13.83f)
                curveTo(10.337f, 13.83f, 10.504f, 13.795f, 10.643f, 13.724f)
                curveTo(10.784f, 13.653f, 10.893f, 13.545f, 10.968f, 13.399f)
                curveTo(11.043f, 13.251f, 11.081f, 13.061f, 11.081f, 12.829f)
                verticalLineTo(9.523f)
                close()
                // The foot spans x 13.569 to 16.071 and y 13.762 to 14.5.
                moveTo(16.071f, 13.762f)
                verticalLineTo(14.5f)
                horizontalLineTo(13.569f)
                verticalLineTo(13.762f)
                horizontalLineTo(16.071f)
                close()
                // The stem overlaps the foot, so the fill shows one L shape.
                moveTo(13.852f, 9.523f)
                verticalLineTo(14.5f)
                horizontalLineTo(12.913f)
                verticalLineTo(9.523f)
                horizontalLineTo(13.852f)
                close()
                // This is the first L shifted right by 3.787, since 17.356 minus 13.569 equals
                // 16.7 minus 12.913.
                moveTo(19.858f, 13.762f)
                verticalLineTo(14.5f)
                horizontalLineTo(17.356f)
                verticalLineTo(13.762f)
                horizontalLineTo(19.858f)
                close()
                moveTo(17.64f, 9.523f)
                verticalLineTo(14.5f)
                horizontalLineTo(16.7f)
                verticalLineTo(9.523f)
                horizontalLineTo(17.64f)
                close()
            }
            // This path is stroked only, with no fill.
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The square runs from 2.5 to 21.5. The 1-unit stroke is centered on that edge, so
                // the frame covers 2.0 to 22.0 and leaves a 2-unit margin in the 24 viewport.
                moveTo(2.5f, 2.5f)
                horizontalLineToRelative(19.0f)
                verticalLineToRelative(19.0f)
                horizontalLineToRelative(-19.0f)
                close()
            }
        }.build()
        // The field was just assigned, so the assertion cannot fail here.
        return _CropFull!!
    }

/**
 * This field stays null until the first getter call, and the getter alone writes it.
 */
private var _CropFull: ImageVector? = null
