/*
 * Builds an outline icon once and caches it: the extension getter on Icons.Outlined fills the
 * private file-level field on its first read and returns that same ImageVector on every later
 * read. The drawing is a single filled path. Its subpaths are a stepped frame, a small circle, and
 * an outer contour with an inner contour cut out of it.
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

public val Icons.Outlined.MobileHandLeft: ImageVector
    get() {
        // A non-null field means an earlier read already built the vector, so the path work below
        // runs only once.
        if (_MobileHandLeft != null) {
            return _MobileHandLeft!!
        }
        // The 960-unit viewport is drawn at 24 dp, so 40 units equal one dp; y grows downward.
        _MobileHandLeft = Builder(name = "MobileHandLeft", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 960.0f, viewportHeight = 960.0f).apply {
            // Every subpath shares this solid fill; with stroke null, the stroke settings draw
            // nothing.
            path(fill = SolidColor(Color(0xFF5F6368)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(720.0f, 800.0f)
                verticalLineToRelative(-268.0f)
                verticalLineToRelative(39.0f)
                verticalLineToRelative(-411.0f)
                verticalLineToRelative(640.0f)
                close()
                // The outer contour runs from (323,920) left and up to (280,280), steps right to
                // (360,280), goes down to (360,635), then passes (476,577) and (614,638) to
                // (412,880) before curving back.
                moveTo(323.0f, 920.0f)
                horizontalLineToRelative(-43.0f)
                quadToRelative(-66.0f, 0.0f, -113.0f, -47.0f)
                reflectiveQuadToRelative(-47.0f, -113.0f)
                verticalLineToRelative(-320.0f)
                quadToRelative(0.0f, -66.0f, 47.0f, -113.0f)
                reflectiveQuadToRelative(113.0f, -47.0f)
                horizontalLineToRelative(80.0f)
                verticalLineToRelative(355.0f)
                lineToRelative(116.0f, -58.0f)
                quadToRelative(23.0f, -12.0f, 49.0f, -7.5f)
                reflectiveQuadToRelative(44.0f, 22.5f)
                lineToRelative(45.0f, 46.0f)
                lineTo(412.0f, 880.0f)
                quadToRelative(-17.0f, 19.0f, -40.0f, 29.5f)
                reflectiveQuadTo(323.0f, 920.0f)
                close()
                // This is an 80-unit frame: outer edge x 280..800, y 80..880, inner edge x
                // 360..720, y 160..800. Its left side only spans y 160..280 and its bottom starts
                // at x 412, where the contour above sits.
                moveTo(720.0f, 880.0f)
                lineTo(412.0f, 880.0f)
                lineToRelative(67.0f, -80.0f)
                horizontalLineToRelative(241.0f)
                verticalLineToRelative(-640.0f)
                lineTo(360.0f, 160.0f)
                verticalLineToRelative(120.0f)
                horizontalLineToRelative(-80.0f)
                verticalLineToRelative(-120.0f)
                quadToRelative(0.0f, -33.0f, 23.5f, -56.5f)
                reflectiveQuadTo(360.0f, 80.0f)
                horizontalLineToRelative(360.0f)
                quadToRelative(33.0f, 0.0f, 56.5f, 23.5f)
                reflectiveQuadTo(800.0f, 160.0f)
                verticalLineToRelative(640.0f)
                quadToRelative(0.0f, 33.0f, -23.5f, 56.5f)
                reflectiveQuadTo(720.0f, 880.0f)
                close()
                // A circle of radius 40 centred at (540,240) is drawn as four quadratic arcs
                // through (580,240), (540,200) and (500,240).
                moveTo(540.0f, 280.0f)
                quadToRelative(17.0f, 0.0f, 28.5f, -11.5f)
                reflectiveQuadTo(580.0f, 240.0f)
                quadToRelative(0.0f, -17.0f, -11.5f, -28.5f)
                reflectiveQuadTo(540.0f, 200.0f)
                quadToRelative(-17.0f, 0.0f, -28.5f, 11.5f)
                reflectiveQuadTo(500.0f, 240.0f)
                quadToRelative(0.0f, 17.0f, 11.5f, 28.5f)
                reflectiveQuadTo(540.0f, 280.0f)
                close()
                // This contour winds opposite to the one starting at (323,920), so the default
                // non-zero fill leaves it hollow, about 80 units inside that edge.
                moveTo(492.0f, 658.0f)
                lineTo(280.0f, 765.0f)
                verticalLineToRelative(-405.0f)
                quadToRelative(-33.0f, 0.0f, -56.5f, 23.5f)
                reflectiveQuadTo(200.0f, 440.0f)
                verticalLineToRelative(320.0f)
                quadToRelative(0.0f, 34.0f, 23.5f, 57.0f)
                reflectiveQuadToRelative(56.5f, 23.0f)
                horizontalLineToRelative(43.0f)
                quadToRelative(9.0f, 0.0f, 17.0f, -3.5f)
                reflectiveQuadToRelative(14.0f, -10.5f)
                lineToRelative(138.0f, -168.0f)
                close()
            }
        }
        .build()
        // The field was just assigned from build(), so it is non-null here.
        return _MobileHandLeft!!
    }

private var _MobileHandLeft: ImageVector? = null
