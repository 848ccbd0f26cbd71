/*
 * Defines a 24 by 24 outlined icon as a Compose ImageVector, exposed as an extension property on
 * Icons.Outlined and built lazily on first access. The builder draws two layers in order: one
 * filled path whose closed subpaths form the glyphs and the two colon dots, then one stroked path
 * that outlines the frame. The result is stored in the private top-level field, so every later
 * read returns that same instance instead of rebuilding the paths.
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
 * Holds the built vector after the first read of the getter; it stays null until then, and the
 * getter is the only code that writes it.
 */
private var _CropWide: ImageVector? = null

/**
 * A square frame containing "16:9" text.
 */
val Icons.Outlined.CropWide: ImageVector
    get() {
        // Cached fast path: once the vector has been built, reads skip the builder entirely and
        // return the stored instance.
        if (_CropWide != null) return _CropWide!!
        // With defaultWidth and defaultHeight of 24.dp matching the 24f viewport, one viewport
        // unit maps to one dp at the default size, so the coordinates below read directly as dp.
        _CropWide = ImageVector.Builder(
            name = "CropWide",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The glyph layer is fill-only, with stroke set to null, so the zero stroke width and
            // the cap, join and miter settings have no visible effect here; only the black fill
            // and the NonZero rule shape the output.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // First glyph, built only from straight segments: it drops from y 8.94 to the
                // baseline at 15, steps left to x 5.716, and angles back up to its start, so it
                // needs no curves.
                moveTo(6.816f, 8.94f); verticalLineTo(15f); horizontalLineTo(5.716f)
                verticalLineTo(10.223f); lineTo(4.26f, 10.704f); verticalLineTo(9.816f)
                lineTo(6.692f, 8.94f); horizontalLineTo(6.816f); close()

                // Second glyph is a single closed contour whose outer and inner curves are joined
                // by the short straight segment to (9.518, 12.601) further down, so no separate
                // hole subpath is drawn.
                moveTo(11.9f, 8.907f)
                horizontalLineTo(12.05f); verticalLineTo(9.791f); horizontalLineTo(11.979f)
                curveTo(11.644f, 9.791f, 11.35f, 9.842f, 11.095f, 9.945f)
                curveTo(10.843f, 10.047f, 10.633f, 10.191f, 10.464f, 10.377f)
                curveTo(10.298f, 10.559f, 10.172f, 10.776f, 10.087f, 11.028f)
                curveTo(10.001f, 11.277f, 9.958f, 11.55f, 9.958f, 11.846f)
                verticalLineTo(12.825f); curveTo(9.958f, 13.055f, 9.982f, 13.257f, 10.029f, 13.431f)
                curveTo(10.078f, 13.603f, 10.146f, 13.748f, 10.232f, 13.867f)
                curveTo(10.321f, 13.983f, 10.423f, 14.07f, 10.539f, 14.128f)
                curveTo(10.658f, 14.186f, 10.788f, 14.216f, 10.929f, 14.216f)
                curveTo(11.07f, 14.216f, 11.198f, 14.186f, 11.311f, 14.128f)
                curveTo(11.425f, 14.07f, 11.521f, 13.989f, 11.602f, 13.884f)
                curveTo(11.685f, 13.776f, 11.747f, 13.65f, 11.788f, 13.506f)
                curveTo(11.833f, 13.362f, 11.855f, 13.204f, 11.855f, 13.033f)
                curveTo(11.855f, 12.864f, 11.834f, 12.708f, 11.792f, 12.564f)
                curveTo(11.751f, 12.42f, 11.69f, 12.294f, 11.61f, 12.186f)
                curveTo(11.53f, 12.075f, 11.43f, 11.991f, 11.311f, 11.933f)
                curveTo(11.195f, 11.872f, 11.062f, 11.842f, 10.913f, 11.842f)
                curveTo(10.719f, 11.842f, 10.546f, 11.887f, 10.394f, 11.979f)
                curveTo(10.242f, 12.067f, 10.121f, 12.183f, 10.033f, 12.327f)
                curveTo(9.944f, 12.471f, 9.896f, 12.623f, 9.887f, 12.784f)
                lineTo(9.518f, 12.601f); curveTo(9.532f, 12.366f, 9.582f, 12.15f, 9.667f, 11.954f)
                curveTo(9.756f, 11.757f, 9.874f, 11.586f, 10.02f, 11.439f)
                curveTo(10.17f, 11.292f, 10.345f, 11.179f, 10.547f, 11.099f)
                curveTo(10.752f, 11.018f, 10.979f, 10.978f, 11.228f, 10.978f)
                curveTo(11.516f, 10.978f, 11.768f, 11.034f, 11.983f, 11.144f)
                curveTo(12.199f, 11.252f, 12.378f, 11.4f, 12.519f, 11.588f)
                curveTo(12.663f, 11.776f, 12.771f, 11.994f, 12.842f, 12.24f)
                curveTo(12.915f, 12.483f, 12.95f, 12.741f, 12.95f, 13.012f)
                curveTo(12.95f, 13.302f, 12.903f, 13.574f, 12.809f, 13.825f)
                curveTo(12.718f, 14.077f, 12.585f, 14.297f, 12.411f, 14.485f)
                curveTo(12.237f, 14.674f, 12.026f, 14.82f, 11.78f, 14.925f)
                curveTo(11.534f, 15.03f, 11.257f, 15.083f, 10.95f, 15.083f)
                curveTo(10.626f, 15.083f, 10.336f, 15.022f, 10.078f, 14.9f)
                curveTo(9.824f, 14.779f, 9.605f, 14.61f, 9.423f, 14.394f)
                curveTo(9.24f, 14.178f, 9.1f, 13.926f, 9.003f, 13.639f)
                curveTo(8.907f, 13.351f, 8.858f, 13.04f, 8.858f, 12.705f)
                verticalLineTo(12.265f)
                curveTo(8.858f, 11.792f, 8.923f, 11.352f, 9.053f, 10.945f)
                curveTo(9.183f, 10.538f, 9.376f, 10.183f, 9.63f, 9.878f)
                curveTo(9.887f, 9.571f, 10.206f, 9.333f, 10.585f, 9.165f)
                curveTo(10.964f, 8.993f, 11.402f, 8.907f, 11.9f, 8.907f); close()

                // Lower colon dot: a closed oval about 1.261 wide (13.789 to 15.05) and 1.171 tall
                // (13.875 to 15.046), traced as eight cubic curves that return to the start point.
                moveTo(13.789f, 14.465f)
                curveTo(13.789f, 14.299f, 13.845f, 14.159f, 13.959f, 14.045f)
                curveTo(14.072f, 13.932f, 14.226f, 13.875f, 14.42f, 13.875f)
                curveTo(14.613f, 13.875f, 14.767f, 13.932f, 14.88f, 14.045f)
                curveTo(14.994f, 14.159f, 15.05f, 14.299f, 15.05f, 14.465f)
                curveTo(15.05f, 14.628f, 14.994f, 14.766f, 14.88f, 14.88f)
                curveTo(14.767f, 14.99f, 14.613f, 15.046f, 14.42f, 15.046f)
                curveTo(14.226f, 15.046f, 14.072f, 14.99f, 13.959f, 14.88f)
                curveTo(13.845f, 14.766f, 13.789f, 14.628f, 13.789f, 14.465f); close()

                // Upper colon dot, the same oval shape shifted up by about 3.48 units (from center
                // y 14.465 to 10.982), with x nudged right by about 0.004.
                moveTo(13.793f, 10.982f)
                curveTo(13.793f, 10.816f, 13.85f, 10.677f, 13.963f, 10.563f)
                curveTo(14.077f, 10.45f, 14.23f, 10.393f, 14.424f, 10.393f)
                curveTo(14.618f, 10.393f, 14.771f, 10.45f, 14.884f, 10.563f)
                curveTo(14.998f, 10.677f, 15.055f, 10.816f, 15.055f, 10.982f)
                curveTo(15.055f, 11.146f, 14.998f, 11.284f, 14.884f, 11.398f)
                curveTo(14.771f, 11.508f, 14.618f, 11.564f, 14.424f, 11.564f)
                curveTo(14.23f, 11.564f, 14.077f, 11.508f, 13.963f, 11.398f)
                curveTo(13.85f, 11.284f, 13.793f, 11.146f, 13.793f, 10.982f); close()

                // Last glyph spans x 15.96 to 19.977. Like the second glyph, it is one contour,
                // and the segment to (19.359, 11.368) links its inner curve to its outer one. All
                // glyphs share the vertical band from about 8.87 to 15.083, whose midpoint of
                // about 11.98 sits near the viewport center of 12.
                moveTo(16.848f, 14.149f)
                horizontalLineTo(16.927f)
                curveTo(17.283f, 14.149f, 17.585f, 14.104f, 17.831f, 14.012f)
                curveTo(18.08f, 13.921f, 18.281f, 13.792f, 18.433f, 13.626f)
                curveTo(18.588f, 13.457f, 18.7f, 13.257f, 18.769f, 13.024f)
                curveTo(18.841f, 12.789f, 18.877f, 12.529f, 18.877f, 12.244f)
                verticalLineTo(11.148f)
                curveTo(18.877f, 10.916f, 18.854f, 10.713f, 18.807f, 10.538f)
                curveTo(18.76f, 10.361f, 18.693f, 10.213f, 18.607f, 10.094f)
                curveTo(18.524f, 9.975f, 18.426f, 9.887f, 18.313f, 9.829f)
                curveTo(18.199f, 9.768f, 18.078f, 9.737f, 17.948f, 9.737f)
                curveTo(17.804f, 9.737f, 17.676f, 9.771f, 17.566f, 9.837f)
                curveTo(17.455f, 9.903f, 17.361f, 9.995f, 17.283f, 10.111f)
                curveTo(17.209f, 10.224f, 17.151f, 10.356f, 17.109f, 10.505f)
                curveTo(17.07f, 10.655f, 17.051f, 10.812f, 17.051f, 10.978f)
                curveTo(17.051f, 11.139f, 17.069f, 11.292f, 17.105f, 11.439f)
                curveTo(17.144f, 11.586f, 17.2f, 11.716f, 17.275f, 11.829f)
                curveTo(17.353f, 11.943f, 17.449f, 12.033f, 17.566f, 12.099f)
                curveTo(17.682f, 12.163f, 17.817f, 12.194f, 17.972f, 12.194f)
                curveTo(18.119f, 12.194f, 18.252f, 12.167f, 18.371f, 12.111f)
                curveTo(18.493f, 12.053f, 18.598f, 11.977f, 18.686f, 11.883f)
                curveTo(18.775f, 11.786f, 18.843f, 11.68f, 18.89f, 11.564f)
                curveTo(18.94f, 11.444f, 18.967f, 11.324f, 18.973f, 11.202f)
                lineTo(19.359f, 11.368f)
                curveTo(19.359f, 11.57f, 19.316f, 11.77f, 19.23f, 11.966f)
                curveTo(19.147f, 12.163f, 19.029f, 12.341f, 18.877f, 12.502f)
                curveTo(18.728f, 12.659f, 18.553f, 12.786f, 18.354f, 12.883f)
                curveTo(18.155f, 12.977f, 17.941f, 13.024f, 17.711f, 13.024f)
                curveTo(17.426f, 13.024f, 17.174f, 12.972f, 16.956f, 12.867f)
                curveTo(16.737f, 12.762f, 16.553f, 12.616f, 16.404f, 12.431f)
                curveTo(16.257f, 12.243f, 16.146f, 12.027f, 16.072f, 11.783f)
                curveTo(15.997f, 11.537f, 15.96f, 11.274f, 15.96f, 10.995f)
                curveTo(15.96f, 10.704f, 16.005f, 10.432f, 16.096f, 10.177f)
                curveTo(16.188f, 9.92f, 16.319f, 9.694f, 16.491f, 9.501f)
                curveTo(16.665f, 9.304f, 16.875f, 9.151f, 17.122f, 9.04f)
                curveTo(17.368f, 8.927f, 17.645f, 8.87f, 17.952f, 8.87f)
                curveTo(18.27f, 8.87f, 18.553f, 8.932f, 18.802f, 9.057f)
                curveTo(19.052f, 9.181f, 19.263f, 9.354f, 19.438f, 9.575f)
                curveTo(19.612f, 9.794f, 19.745f, 10.053f, 19.836f, 10.352f)
                curveTo(19.93f, 10.65f, 19.977f, 10.977f, 19.977f, 11.331f)
                verticalLineTo(11.717f)
                curveTo(19.977f, 12.091f, 19.94f, 12.445f, 19.865f, 12.78f)
                curveTo(19.79f, 13.114f, 19.676f, 13.42f, 19.521f, 13.697f)
                curveTo(19.366f, 13.974f, 19.168f, 14.213f, 18.927f, 14.415f)
                curveTo(18.689f, 14.617f, 18.404f, 14.773f, 18.072f, 14.884f)
                curveTo(17.743f, 14.992f, 17.367f, 15.046f, 16.943f, 15.046f)
                horizontalLineTo(16.848f); verticalLineTo(14.149f); close()
            }
            // Frame layer: stroke only, with fill set to null, so the square's interior stays
            // clear. It is added after the glyph path, so it draws on top where the two layers
            // overlap.
            path(
                fill = null,
                stroke = SolidColor(Color.Black),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The square runs from 2.5 to 21.5 on both axes (2.5 + 19). With a 1-unit stroke
                // centered on the path, the outer edge lands at 2 and 22, which keeps the whole
                // line inside the 24-unit viewport instead of clipping it at the edges.
                moveTo(2.5f, 2.5f); horizontalLineToRelative(19f); verticalLineToRelative(19f)
                horizontalLineToRelative(-19f); close()
            }
        }.build()
        // The field was assigned just above from build(), so the non-null assertion holds on this
        // first-build path.
        return _CropWide!!
    }
