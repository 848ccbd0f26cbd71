/*
 * Builds a 24 by 24 dp outlined vector icon on first access, caches it in a file-private nullable
 * field, and returns the cached instance on later reads. The getter assembles two filled paths in
 * a 24-unit viewport. The first path draws three corner brackets around a gapped ring, and the
 * second draws a peaked glyph in the top-right corner.
 */
package com.pelvitia.panoramax.baba.core.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val Icons.Outlined.FocusAuto: ImageVector
    get() {
        // Cache hit: nothing in this file ever resets _FocusAuto, so once it is set, reads skip
        // building and return the same ImageVector.
        if (_FocusAuto != null) {
            return _FocusAuto!!
        }
        // Viewport units map one to one onto the default dp size, so coordinate 12 is the center.
        _FocusAuto = Builder(
            name = "FocusAuto",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Both paths share the same opaque ARGB fill, with alpha FF.
            path(fill = SolidColor(Color(0xFF1F1F1F))) {
                // Bottom-left bracket: an L shape 2 units thick spanning x 3 to 9 and y 15 to 21,
                // with a rounded outer corner. The next subpath mirrors it on the bottom right.
                moveTo(5.0f, 19.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(21.0f)
                horizontalLineTo(5.0f)
                curveTo(4.45f, 21.0f, 3.98f, 20.804f, 3.588f, 20.412f)
                curveTo(3.196f, 20.02f, 3.0f, 19.55f, 3.0f, 19.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(19.0f)
                close()
                moveTo(21.0f, 19.0f)
                curveTo(21.0f, 19.55f, 20.804f, 20.02f, 20.412f, 20.412f)
                curveTo(20.02f, 20.804f, 19.55f, 21.0f, 19.0f, 21.0f)
                horizontalLineTo(15.0f)
                verticalLineTo(19.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(19.0f)
                close()
                // A single contour forms a ring centered on (12,12), with outer radius 5 and inner
                // radius 3. It leaves a gap in the upper right between about (13.4,7.2) and
                // (16.9,11), which faces the top-right glyph.
                moveTo(12.0f, 7.0f)
                curveTo(12.511f, 7.0f, 12.994f, 7.067f, 13.449f, 7.2f)
                lineTo(12.731f, 9.085f)
                curveTo(12.498f, 9.03f, 12.255f, 9.0f, 12.0f, 9.0f)
                curveTo(11.167f, 9.0f, 10.458f, 9.292f, 9.875f, 9.875f)
                curveTo(9.292f, 10.458f, 9.0f, 11.167f, 9.0f, 12.0f)
                curveTo(9.0f, 12.833f, 9.292f, 13.542f, 9.875f, 14.125f)
                curveTo(10.458f, 14.708f, 11.167f, 15.0f, 12.0f, 15.0f)
                curveTo(12.833f, 15.0f, 13.542f, 14.708f, 14.125f, 14.125f)
                curveTo(14.708f, 13.542f, 15.0f, 12.833f, 15.0f, 12.0f)
                curveTo(15.0f, 11.643f, 14.943f, 11.311f, 14.836f, 11.0f)
                // This straight edge at y 11 joins the inner circle back to the outer one, closing
                // that side of the gap.
                horizontalLineTo(16.908f)
                curveTo(16.969f, 11.321f, 17.0f, 11.654f, 17.0f, 12.0f)
                curveTo(17.0f, 13.383f, 16.512f, 14.562f, 15.537f, 15.537f)
                curveTo(14.562f, 16.512f, 13.383f, 17.0f, 12.0f, 17.0f)
                curveTo(10.617f, 17.0f, 9.438f, 16.512f, 8.463f, 15.537f)
                curveTo(7.488f, 14.562f, 7.0f, 13.383f, 7.0f, 12.0f)
                curveTo(7.0f, 10.617f, 7.488f, 9.438f, 8.463f, 8.463f)
                curveTo(9.438f, 7.488f, 10.617f, 7.0f, 12.0f, 7.0f)
                close()
                // Top-left bracket. No top-right bracket is drawn because the second path fills
                // that corner.
                moveTo(9.0f, 5.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(3.0f)
                verticalLineTo(5.0f)
                curveTo(3.0f, 4.45f, 3.196f, 3.98f, 3.588f, 3.588f)
                curveTo(3.98f, 3.196f, 4.45f, 3.0f, 5.0f, 3.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(5.0f)
                close()
            }
            // This path spans x 13.625 to 22.025 and y 1 to 10. It has two slanted legs under a
            // flat top and a crossbar whose lower edge sits at y 7.7.
            path(fill = SolidColor(Color(0xFF1F1F1F))) {
                moveTo(13.625f, 10.0f)
                lineTo(17.0f, 1.0f)
                horizontalLineTo(18.6f)
                lineTo(22.025f, 10.0f)
                horizontalLineTo(20.475f)
                lineTo(19.675f, 7.7f)
                horizontalLineTo(15.975f)
                lineTo(15.175f, 10.0f)
                horizontalLineTo(13.625f)
                close()
                // The inner triangle winds opposite to the outer outline, so the default non-zero
                // fill rule cuts it out as a hole above the crossbar.
                moveTo(16.425f, 6.4f)
                horizontalLineTo(19.175f)
                lineTo(17.85f, 2.65f)
                horizontalLineTo(17.8f)
                lineTo(16.425f, 6.4f)
                close()
            }
        }
            .build()
        return _FocusAuto!!
    }

/**
 * Backing cache for the getter; it is null until the first read.
 */
private var _FocusAuto: ImageVector? = null
