/*
 * Mirrors the left-hand variant about x = 480 (540 becomes 420), with the same lazy caching. The
 * getter builds the vector on its first read, keeps it in the private field and returns it
 * afterwards. A single filled path holds the frame, a circle, and an outer contour with an inner
 * hollow.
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

public val Icons.Outlined.MobileHandRight: ImageVector
    get() {
        // Once the field is set, later reads skip rebuilding the path.
        if (_MobileHandRight != null) {
            return _MobileHandRight!!
        }
        // The 960-unit viewport maps to 24 dp, 40 units per dp, with y increasing downward.
        _MobileHandRight = Builder(name = "MobileHandRight", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 960.0f, viewportHeight = 960.0f).apply {
            // One solid fill covers all subpaths; with stroke null, nothing is stroked.
            path(fill = SolidColor(Color(0xFF5F6368)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(240.0f, 800.0f)
                verticalLineToRelative(-640.0f)
                verticalLineToRelative(640.0f)
                close()
                // The outer contour runs from (637,920) to (548,880), up through (346,638) and
                // (484,577) to (600,635). It climbs to (600,280), steps right to (680,280), then
                // curves down the right side and back to the start.
                moveTo(637.0f, 920.0f)
                quadToRelative(-26.0f, 0.0f, -49.0f, -10.5f)
                reflectiveQuadTo(548.0f, 880.0f)
                lineTo(346.0f, 638.0f)
                lineToRelative(45.0f, -46.0f)
                quadToRelative(18.0f, -18.0f, 44.0f, -22.5f)
                reflectiveQuadToRelative(49.0f, 7.5f)
                lineToRelative(116.0f, 58.0f)
                verticalLineToRelative(-355.0f)
                horizontalLineToRelative(80.0f)
                quadToRelative(66.0f, 0.0f, 113.0f, 47.0f)
                reflectiveQuadToRelative(47.0f, 113.0f)
                verticalLineToRelative(320.0f)
                quadToRelative(0.0f, 66.0f, -47.0f, 113.0f)
                reflectiveQuadTo(680.0f, 920.0f)
                horizontalLineToRelative(-43.0f)
                close()
                // This is an 80-unit frame: outer edge x 160..680, y 80..880, inner edge x
                // 240..600, y 160..800. Its right side stops at y 280 and its bottom ends at x
                // 548, leaving room for the contour.
                moveTo(240.0f, 880.0f)
                quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f)
                reflectiveQuadTo(160.0f, 800.0f)
                verticalLineToRelative(-640.0f)
                quadToRelative(0.0f, -33.0f, 23.5f, -56.5f)
                reflectiveQuadTo(240.0f, 80.0f)
                horizontalLineToRelative(360.0f)
                quadToRelative(33.0f, 0.0f, 56.5f, 23.5f)
                reflectiveQuadTo(680.0f, 160.0f)
                verticalLineToRelative(120.0f)
                horizontalLineToRelative(-80.0f)
                verticalLineToRelative(-120.0f)
                lineTo(240.0f, 160.0f)
                verticalLineToRelative(640.0f)
                horizontalLineToRelative(241.0f)
                lineToRelative(67.0f, 80.0f)
                lineTo(240.0f, 880.0f)
                close()
                // The circle is centred at (420,240) with radius 40, built from four quadratic
                // arcs.
                moveTo(420.0f, 280.0f)
                quadToRelative(17.0f, 0.0f, 28.5f, -11.5f)
                reflectiveQuadTo(460.0f, 240.0f)
                quadToRelative(0.0f, -17.0f, -11.5f, -28.5f)
                reflectiveQuadTo(420.0f, 200.0f)
                quadToRelative(-17.0f, 0.0f, -28.5f, 11.5f)
                reflectiveQuadTo(380.0f, 240.0f)
                quadToRelative(0.0f, 17.0f, 11.5f, 28.5f)
                reflectiveQuadTo(420.0f, 280.0f)
                close()
                // Wound opposite to the outer contour, this inner contour is left unfilled under
                // the default non-zero rule, forming the hollow.
                moveTo(637.0f, 840.0f)
                horizontalLineToRelative(43.0f)
                quadToRelative(33.0f, 0.0f, 56.5f, -23.0f)
                reflectiveQuadToRelative(23.5f, -57.0f)
                verticalLineToRelative(-320.0f)
                quadToRelative(0.0f, -33.0f, -23.5f, -56.5f)
                reflectiveQuadTo(680.0f, 360.0f)
                verticalLineToRelative(405.0f)
                lineTo(468.0f, 658.0f)
                lineToRelative(138.0f, 168.0f)
                quadToRelative(6.0f, 7.0f, 14.0f, 10.5f)
                reflectiveQuadToRelative(17.0f, 3.5f)
                close()
            }
        }
        .build()
        // build() has just filled the field, so it cannot be null here.
        return _MobileHandRight!!
    }

/**
 * The field stays null until the getter's first read, then holds the shared instance.
 */
private var _MobileHandRight: ImageVector? = null
