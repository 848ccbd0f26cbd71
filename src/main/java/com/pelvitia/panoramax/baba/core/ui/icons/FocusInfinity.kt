/*
 * Builds an outlined icon as a Compose ImageVector on a 24 by 24 viewport, showing four rounded
 * corner brackets around a horizontal figure-eight loop. The getter builds the vector the first
 * time it is read and stores it in the private file-level _FocusInfinity, so later reads return
 * that same instance. Both shapes are filled paths with a null stroke and zero stroke width, so
 * only their fill paints, all in one fixed opaque color.
 */
package com.pelvitia.panoramax.baba.core.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * This extends Icons.Outlined, so callers read it like a built-in Material icon. The 24.dp default
 * size matches the 24-unit viewport, giving one viewport unit per dp.
 */
public val Icons.Outlined.FocusInfinity: ImageVector
    get() {
        // A non-null cache means the builder has already run, so the getter returns early and the
        // path construction is skipped.
        if (_FocusInfinity != null) return _FocusInfinity!!
        // Builder collects the paths added inside apply, and build() turns them into the
        // ImageVector that is stored in the cache.
        _FocusInfinity = Builder(
            name = "FocusInfinity", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // The first path holds four separate closed contours, one for each corner bracket.
            path(
                fill = SolidColor(Color(0xFF1F1F1F)), stroke = null, strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType
            ) {
                // Bottom-left bracket, starting at (5,21). The two curves round the outer corner
                // with radius 2 down to (3,19), then straight edges outline an L-shaped band 2
                // units thick whose arms run from x 3 to 9 and from y 15 to 21.
                moveTo(5.0f, 21.0f)
                curveTo(4.45f, 21.0f, 3.979f, 20.804f, 3.588f, 20.413f)
                curveTo(3.196f, 20.021f, 3.0f, 19.55f, 3.0f, 19.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(19.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(21.0f)
                horizontalLineTo(5.0f)
                close()
                // The bottom-right bracket mirrors the bottom-left one across x = 12, with its
                // rounded corner at (21,21).
                moveTo(15.0f, 21.0f)
                verticalLineTo(19.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(19.0f)
                curveTo(21.0f, 19.55f, 20.804f, 20.021f, 20.413f, 20.413f)
                curveTo(20.021f, 20.804f, 19.55f, 21.0f, 19.0f, 21.0f)
                horizontalLineTo(15.0f)
                close()
                // The top-left bracket mirrors the bottom-left one across y = 12.
                moveTo(3.0f, 9.0f)
                verticalLineTo(5.0f)
                curveTo(3.0f, 4.45f, 3.196f, 3.979f, 3.588f, 3.588f)
                curveTo(3.979f, 3.196f, 4.45f, 3.0f, 5.0f, 3.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(5.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(3.0f)
                close()
                // The top-right bracket is rounded at (21,3). Together the four brackets leave the
                // middle span from 9 to 15 of each edge open.
                moveTo(19.0f, 9.0f)
                verticalLineTo(5.0f)
                horizontalLineTo(15.0f)
                verticalLineTo(3.0f)
                horizontalLineTo(19.0f)
                curveTo(19.55f, 3.0f, 20.021f, 3.196f, 20.413f, 3.588f)
                curveTo(20.804f, 3.979f, 21.0f, 4.45f, 21.0f, 5.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(19.0f)
                close()
            }
            // The second path is a single closed contour tracing the outline of the whole loop
            // figure, so one fill covers both loops.
            path(
                fill = SolidColor(Color(0xFF1F1F1F)), stroke = null, strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType
            ) {
                // Starts at the bottom of the left loop's outer edge, (8.75,15). The curves sweep
                // through x = 6 up to (8.75,9), so each loop is 6 units tall.
                moveTo(8.75f, 15.0f)
                curveTo(7.983f, 15.0f, 7.333f, 14.709f, 6.8f, 14.127f)
                curveTo(6.267f, 13.545f, 6.0f, 12.836f, 6.0f, 12.0f)
                curveTo(6.0f, 11.164f, 6.267f, 10.455f, 6.8f, 9.873f)
                curveTo(7.333f, 9.291f, 7.983f, 9.0f, 8.75f, 9.0f)
                curveTo(9.058f, 9.0f, 9.354f, 9.059f, 9.637f, 9.177f)
                curveTo(9.921f, 9.295f, 10.175f, 9.464f, 10.4f, 9.682f)
                // The contour stops at (11.25,10.527) and steps to (10.5,11.264) on the inner
                // edge. This leaves a gap where this diagonal would meet the continuous band. The
                // loop band is about 1 unit wide, with the outer edge at x 6 and the inner edge at
                // x 7.
                lineTo(11.25f, 10.527f)
                lineTo(10.5f, 11.264f)
                lineTo(9.725f, 10.5f)
                curveTo(9.592f, 10.373f, 9.442f, 10.273f, 9.275f, 10.2f)
                curveTo(9.108f, 10.127f, 8.933f, 10.091f, 8.75f, 10.091f)
                curveTo(8.267f, 10.091f, 7.854f, 10.277f, 7.512f, 10.65f)
                curveTo(7.171f, 11.023f, 7.0f, 11.473f, 7.0f, 12.0f)
                curveTo(7.0f, 12.527f, 7.171f, 12.977f, 7.512f, 13.35f)
                curveTo(7.854f, 13.723f, 8.267f, 13.909f, 8.75f, 13.909f)
                curveTo(8.933f, 13.909f, 9.108f, 13.873f, 9.275f, 13.8f)
                curveTo(9.442f, 13.727f, 9.592f, 13.627f, 9.725f, 13.5f)
                // This is one edge of the unbroken diagonal band, running from (9.725,13.5) to
                // (13.6,9.682). It is parallel to the later edge from (14.275,10.5) to
                // (10.4,14.318).
                lineTo(13.6f, 9.682f)
                curveTo(13.825f, 9.464f, 14.079f, 9.295f, 14.363f, 9.177f)
                curveTo(14.646f, 9.059f, 14.942f, 9.0f, 15.25f, 9.0f)
                curveTo(16.017f, 9.0f, 16.667f, 9.291f, 17.2f, 9.873f)
                curveTo(17.733f, 10.455f, 18.0f, 11.164f, 18.0f, 12.0f)
                curveTo(18.0f, 12.836f, 17.733f, 13.545f, 17.2f, 14.127f)
                curveTo(16.667f, 14.709f, 16.017f, 15.0f, 15.25f, 15.0f)
                curveTo(14.942f, 15.0f, 14.646f, 14.941f, 14.363f, 14.823f)
                curveTo(14.079f, 14.705f, 13.825f, 14.536f, 13.6f, 14.318f)
                // This step mirrors the left-side gap on the right loop, moving from the outer
                // edge at (12.75,13.473) to the inner edge at (13.5,12.736).
                lineTo(12.75f, 13.473f)
                lineTo(13.5f, 12.736f)
                lineTo(14.275f, 13.5f)
                curveTo(14.408f, 13.627f, 14.558f, 13.727f, 14.725f, 13.8f)
                curveTo(14.892f, 13.873f, 15.067f, 13.909f, 15.25f, 13.909f)
                curveTo(15.733f, 13.909f, 16.146f, 13.723f, 16.487f, 13.35f)
                curveTo(16.829f, 12.977f, 17.0f, 12.527f, 17.0f, 12.0f)
                curveTo(17.0f, 11.473f, 16.829f, 11.023f, 16.487f, 10.65f)
                curveTo(16.146f, 10.277f, 15.733f, 10.091f, 15.25f, 10.091f)
                curveTo(15.067f, 10.091f, 14.892f, 10.127f, 14.725f, 10.2f)
                curveTo(14.558f, 10.273f, 14.408f, 10.373f, 14.275f, 10.5f)
                // This is the opposite edge of the diagonal band. It returns to the left loop's
                // outer edge before the contour closes.
                lineTo(10.4f, 14.318f)
                curveTo(10.175f, 14.536f, 9.921f, 14.705f, 9.637f, 14.823f)
                curveTo(9.354f, 14.941f, 9.058f, 15.0f, 8.75f, 15.0f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so it is non-null here, and returning it hands back
        // the same instance that later reads will get.
        return _FocusInfinity!!
    }

// Cached instance so the vector is built only once
@Suppress("ObjectPropertyName")
private var _FocusInfinity: ImageVector? = null
