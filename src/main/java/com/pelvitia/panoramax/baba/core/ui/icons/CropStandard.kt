/*
 * Supplies a 24 by 24 outlined icon as an extension property on Icons.Outlined, built from two
 * vector paths: a filled set of label glyphs followed by a stroked square frame around them. The
 * getter builds the ImageVector only on its first read and stores it in the private file-level
 * _cropStandard, so later reads return that same instance without rebuilding. Each glyph is a
 * closed subpath started by moveTo, and all of them share one black fill.
 */
package com.pelvitia.panoramax.baba.core.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Icône de recadrage standard : un cadre carré avec un label dessiné à l'intérieur.
 * Construite à la première lecture puis mise en cache.
 */
public val Icons.Outlined.CropStandard: ImageVector
    get() {
        // A non-null cache means an earlier read already built the vector, so it is returned
        // unchanged.
        if (_cropStandard != null) return _cropStandard!!
        // The viewport and the default size are both 24, so one path unit maps to 1dp at the
        // default size; drawn at 48dp, every coordinate below is effectively doubled.
        _cropStandard = ImageVector.Builder(
            name = "CropStandard",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Glyphes du label, remplis.
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // Glyph coordinates stay within roughly x 6.2 to 17.6 and y 8.9 to 15.1, well
                // inside the frame's 2.5 to 21.5 box, so the filled label never reaches the
                // stroke.
                moveTo(10.618f, 12.796f); verticalLineTo(13.659f); horizontalLineTo(6.264f)
                lineTo(6.219f, 12.995f); lineTo(8.779f, 8.957f); horizontalLineTo(9.655f)
                lineTo(8.709f, 10.563f); lineTo(7.335f, 12.796f); horizontalLineTo(10.618f); close()
                moveTo(9.9f, 8.957f); verticalLineTo(15f); horizontalLineTo(8.8f); verticalLineTo(8.957f); horizontalLineTo(9.9f); close()
                // This subpath and the next each trace a small closed dot from eight cubic
                // segments, centred near x 12.0 at y 14.5 and y 11.0, each about 1.26 units wide
                // and 1.17 units tall.
                moveTo(11.361f, 14.465f); curveTo(11.361f, 14.299f, 11.418f, 14.159f, 11.531f, 14.045f); curveTo(11.644f, 13.932f, 11.798f, 13.875f, 11.992f, 13.875f)
                curveTo(12.185f, 13.875f, 12.339f, 13.932f, 12.452f, 14.045f); curveTo(12.566f, 14.159f, 12.623f, 14.299f, 12.623f, 14.465f)
                curveTo(12.623f, 14.628f, 12.566f, 14.766f, 12.452f, 14.88f); curveTo(12.339f, 14.99f, 12.185f, 15.046f, 11.992f, 15.046f)
                curveTo(11.798f, 15.046f, 11.644f, 14.99f, 11.531f, 14.88f); curveTo(11.418f, 14.766f, 11.361f, 14.628f, 11.361f, 14.465f); close()
                moveTo(11.365f, 10.982f); curveTo(11.365f, 10.816f, 11.422f, 10.677f, 11.535f, 10.563f)
                curveTo(11.649f, 10.45f, 11.802f, 10.393f, 11.996f, 10.393f); curveTo(12.189f, 10.393f, 12.343f, 10.45f, 12.457f, 10.563f)
                curveTo(12.57f, 10.677f, 12.627f, 10.816f, 12.627f, 10.982f); curveTo(12.627f, 11.146f, 12.57f, 11.284f, 12.457f, 11.398f)
                curveTo(12.343f, 11.508f, 12.189f, 11.564f, 11.996f, 11.564f); curveTo(11.802f, 11.564f, 11.649f, 11.508f, 11.535f, 11.398f)
                curveTo(11.422f, 11.284f, 11.365f, 11.146f, 11.365f, 10.982f); close()
                // The last two subpaths are curved outlines joined by straight runs; each one ends
                // through close(), which joins it back to its own start point so that its filled
                // region is bounded.
                moveTo(14.793f, 11.493f); horizontalLineTo(15.412f); curveTo(15.63f, 11.493f, 15.81f, 11.456f, 15.951f, 11.381f)
                curveTo(16.095f, 11.303f, 16.202f, 11.198f, 16.271f, 11.065f); curveTo(16.343f, 10.93f, 16.379f, 10.774f, 16.379f, 10.596f)
                curveTo(16.379f, 10.422f, 16.347f, 10.271f, 16.283f, 10.144f); curveTo(16.22f, 10.014f, 16.123f, 9.914f, 15.993f, 9.845f)
                curveTo(15.865f, 9.773f, 15.702f, 9.737f, 15.503f, 9.737f); curveTo(15.342f, 9.737f, 15.194f, 9.769f, 15.059f, 9.833f)
                curveTo(14.926f, 9.896f, 14.819f, 9.988f, 14.739f, 10.107f); curveTo(14.662f, 10.223f, 14.623f, 10.363f, 14.623f, 10.526f)
                horizontalLineTo(13.523f); curveTo(13.523f, 10.199f, 13.609f, 9.913f, 13.781f, 9.667f)
                curveTo(13.955f, 9.418f, 14.19f, 9.223f, 14.486f, 9.082f); curveTo(14.782f, 8.94f, 15.113f, 8.87f, 15.478f, 8.87f)
                curveTo(15.877f, 8.87f, 16.225f, 8.936f, 16.524f, 9.069f); curveTo(16.826f, 9.199f, 17.059f, 9.391f, 17.225f, 9.646f)
                curveTo(17.394f, 9.901f, 17.479f, 10.216f, 17.479f, 10.592f); curveTo(17.479f, 10.772f, 17.436f, 10.952f, 17.35f, 11.132f)
                curveTo(17.267f, 11.309f, 17.144f, 11.469f, 16.98f, 11.613f); curveTo(16.82f, 11.754f, 16.622f, 11.869f, 16.387f, 11.958f)
                curveTo(16.154f, 12.043f, 15.887f, 12.086f, 15.586f, 12.086f); horizontalLineTo(14.793f); verticalLineTo(11.493f); close()
                moveTo(14.793f, 12.34f); verticalLineTo(11.754f); horizontalLineTo(15.586f); curveTo(15.926f, 11.754f, 16.221f, 11.795f, 16.47f, 11.875f)
                curveTo(16.722f, 11.952f, 16.929f, 12.063f, 17.093f, 12.207f); curveTo(17.256f, 12.348f, 17.376f, 12.512f, 17.454f, 12.701f)
                curveTo(17.534f, 12.889f, 17.574f, 13.091f, 17.574f, 13.307f); curveTo(17.574f, 13.589f, 17.521f, 13.841f, 17.416f, 14.062f)
                curveTo(17.311f, 14.281f, 17.163f, 14.466f, 16.972f, 14.618f); curveTo(16.784f, 14.77f, 16.563f, 14.887f, 16.308f, 14.967f)
                curveTo(16.053f, 15.044f, 15.778f, 15.083f, 15.482f, 15.083f); curveTo(15.225f, 15.083f, 14.974f, 15.048f, 14.731f, 14.979f)
                curveTo(14.49f, 14.907f, 14.273f, 14.801f, 14.079f, 14.66f); curveTo(13.886f, 14.516f, 13.732f, 14.336f, 13.619f, 14.12f)
                curveTo(13.505f, 13.901f, 13.448f, 13.648f, 13.448f, 13.361f); horizontalLineTo(14.548f)
                curveTo(14.548f, 13.527f, 14.589f, 13.675f, 14.669f, 13.805f); curveTo(14.752f, 13.935f, 14.865f, 14.037f, 15.009f, 14.112f)
                curveTo(15.156f, 14.184f, 15.32f, 14.22f, 15.503f, 14.22f); curveTo(15.705f, 14.22f, 15.878f, 14.184f, 16.022f, 14.112f)
                curveTo(16.168f, 14.037f, 16.28f, 13.932f, 16.358f, 13.796f); curveTo(16.435f, 13.658f, 16.474f, 13.493f, 16.474f, 13.302f)
                curveTo(16.474f, 13.076f, 16.431f, 12.892f, 16.346f, 12.75f); curveTo(16.26f, 12.609f, 16.137f, 12.506f, 15.976f, 12.439f)
                curveTo(15.818f, 12.373f, 15.63f, 12.34f, 15.412f, 12.34f); horizontalLineTo(14.793f); close()
            }
            // Cadre carré, tracé au trait.
            path(
                stroke = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 1f,
            ) {
                // The relative moves from 2.5,2.5 visit 21.5,2.5, then 21.5,21.5, then 2.5,21.5,
                // and close() returns to the start. The 1-unit stroke is centred on the line, so
                // its edges fall on whole units at 2 to 3 and 21 to 22, leaving a 2-unit margin
                // inside the 24-unit viewport.
                moveTo(2.5f, 2.5f); horizontalLineToRelative(19f)
                verticalLineToRelative(19f); horizontalLineToRelative(-19f); close()
            }
        }.build()
        // The assignment above has just set the cache, so the non-null assertion holds at this
        // point.
        return _cropStandard!!
    }

/**
 * Starts null and is written only by the getter above; nothing in this file clears it afterwards,
 * so it keeps the single built vector once the getter has run.
 */
private var _cropStandard: ImageVector? = null
