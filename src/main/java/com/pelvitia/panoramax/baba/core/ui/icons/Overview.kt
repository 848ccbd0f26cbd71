/*
 * Defines a 24 dp vector icon drawn as one even-odd path. It is built on first read and kept in a
 * file-private field.
 */
package com.pelvitia.panoramax.baba.core.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Placeholder art: a page outline with its inner area left empty. Built on first read and cached.
 */
val Icons.Outlined.Overview: ImageVector
    get() {
        _Overview?.let { return it }
        return ImageVector.Builder(
            name = "Overview",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The even-odd fill leaves the inner rectangle (6..18 by 5..19) unpainted. Only a
            // 2-unit frame of the outer rectangle (4..20 by 3..21) is filled, in opaque black.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                moveTo(4f, 3f)
                horizontalLineTo(20f)
                verticalLineTo(21f)
                horizontalLineTo(4f)
                close()
                moveTo(6f, 5f)
                verticalLineTo(19f)
                horizontalLineTo(18f)
                verticalLineTo(5f)
                close()
            }
        }.build().also { _Overview = it }
    }

/**
 * Holds the built icon, and stays null until the first read.
 */
private var _Overview: ImageVector? = null
