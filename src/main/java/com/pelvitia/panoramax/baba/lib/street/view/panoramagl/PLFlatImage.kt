/*
 * Draws an image as a textured strip bent along an arc of radius 3 and acts as a panorama hotspot.
 * Whenever a coordinate property has changed or the renderer size differs from the last one seen,
 * internalRender runs calculateCoords. calculateCoords gets 82 points from calculatePoints and
 * packs them into vertex and texture-coordinate buffers, which are drawn as one triangle strip.
 * The drawing alpha switches between alpha and the over alpha by touch status, and a successful
 * touchDown passes the onClick text to a command interpreter. getRect and getVertexs report
 * nothing until the vertex buffer exists.
 */
package com.pelvitia.panoramax.baba.lib.street.view.panoramagl

import com.panoramagl.PLIImage
import com.panoramagl.PLIObject
import com.panoramagl.PLIRenderer
import com.panoramagl.PLIScene
import com.panoramagl.PLSceneElementBase
import com.panoramagl.enumerations.PLSceneElementTouchStatus
import com.panoramagl.hotspots.PLIHotspot
import com.panoramagl.interpreters.PLCommandInterpreter
import com.panoramagl.interpreters.PLIInterpreter
import com.panoramagl.structs.PLPosition
import com.panoramagl.structs.PLRect
import com.panoramagl.utils.PLUtils

import java.nio.FloatBuffer
import java.util.ArrayList

import javax.microedition.khronos.opengles.GL10

import kotlin.math.cos
import kotlin.math.sin

/**
 * The texture wrapper is built from the image passed in, and the image's pixel size becomes the
 * starting width and height used for the aspect ratio.
 */
class PLFlatImage(identifier: Long, image: PLIImage) :
    PLSceneElementBase(identifier, PLTextureWithoutScale(image)), PLIHotspot {
    /**
     * Holds x, y, z for each vertex once calculateCoords has run, and stays in step with
     * mVertexsBuffer.
     */
    private var mVertexs: FloatArray? = null
    private var mVertexsBuffer: FloatBuffer? = null
    private var mAth = 0f
    private var mAtv = 0f
    private var mWidth = 0f
    private var mHeight = 0f
    private var mOnClick: String? = null
    private var mOverAlpha = 1f
    private var mDefaultOverAlpha = 1f
    /**
     * Dirty flag: when set, the next render rebuilds both buffers even if the renderer size is
     * unchanged.
     */
    private var hasChangedCoordProperty = false
    /**
     * Last renderer size used for the geometry; the portrait branch of calculatePoints depends on
     * renderHeight, so a resize also forces a rebuild.
     */
    private var renderWidth = 0
    private var renderHeight = 0

    private var mTextureCoordsBuffer: FloatBuffer? = null

    init {
        mWidth = image.width.toFloat()
        mHeight = image.height.toFloat()
    }

    /**
     * Resets ath and atv to zero, sets z to 1, sets alpha to 0.8 and over alpha to 1, and sets the
     * dirty flag so the strip is rebuilt on the next render.
     */
    override fun initializeValues() {
        super.initializeValues()
        mVertexs = FloatArray(12)
        mAth = 0f
        mAtv = mAth
        setYZAxisInverseRotation(true)
        z = 1f
        mOnClick = null
        alpha = 0.8f
        defaultAlpha = 0.8f
        mDefaultOverAlpha = 1f
        mOverAlpha = mDefaultOverAlpha
        hasChangedCoordProperty = true
    }

    override fun reset() {
        super.reset()
        setOverAlpha(mDefaultOverAlpha)
    }

    override fun getAtv(): Float {
        return mAtv
    }

    override fun setAtv(atv: Float) {
        // Only a real change sets the dirty flag, so setting the same value again causes no
        // rebuild.
        if (mAtv != atv) {
            mAtv = atv
            hasChangedCoordProperty = true
        }
    }

    override fun getAth(): Float {
        return mAth
    }

    override fun setAth(ath: Float) {
        if (mAth != ath) {
            mAth = ath
            hasChangedCoordProperty = true
        }
    }

    override fun getWidth(): Float {
        return mWidth
    }

    /**
     * Unlike ath and atv, width and height set the dirty flag on every call, even when the value
     * is unchanged.
     */
    override fun setWidth(width: Float) {
        mWidth = width
        hasChangedCoordProperty = true
    }

    override fun getHeight(): Float {
        return mHeight
    }

    override fun setHeight(height: Float) {
        mHeight = height
        hasChangedCoordProperty = true
    }

    override fun getOnClick(): String? {
        return mOnClick
    }

    override fun setOnClick(onClick: String?) {
        // Strips leading and trailing whitespace and control characters; null stays null.
        mOnClick = onClick?.trim { it <= ' ' }
    }

    override fun getOverAlpha(): Float {
        return mOverAlpha
    }

    override fun setOverAlpha(overAlpha: Float) {
        mOverAlpha = overAlpha
    }


    override fun getDefaultOverAlpha(): Float {
        return mDefaultOverAlpha
    }

    override fun setDefaultOverAlpha(defaultOverAlpha: Float) {
        mDefaultOverAlpha = defaultOverAlpha
    }

    override fun getRect(): PLRect {
        val rect = PLRect.PLRectMake()
        getRect(rect)
        return rect
    }

    override fun getRect(rect: PLRect?) {
        if (rect != null) {
            // Before the first rebuild the rect is reset, and the 12-float array from
            // initializeValues is not reported.
            if (mVertexsBuffer != null) {
                // Uses the first vertex (floats 0 to 2) and the fourth vertex (floats 9 to 11) as
                // the two corners.
                rect.setValues(
                    mVertexs!![0],
                    mVertexs!![1],
                    mVertexs!![2],
                    mVertexs!![9],
                    mVertexs!![10],
                    mVertexs!![11]
                )
            } else {
                rect.reset()
            }
        }
    }

    override fun getVertexs(): FloatArray? {
        return if (mVertexsBuffer != null) mVertexs else null
    }


    override fun setSize(width: Float, height: Float) {
        setWidth(width)
        setHeight(height)
    }

    override fun setLayout(pitch: Float, yaw: Float, width: Float, height: Float) {
        setPitch(pitch)
        setYaw(yaw)
        setWidth(width)
        setHeight(height)
    }

    // Builds a curved strip of top/bottom vertex pairs along an arc of radius 3
    private fun calculatePoints(): List<PLPosition> {
        val points = ArrayList<PLPosition>(4)
        // Number of steps along the arc; the loops run 0..40, which gives 41 top and bottom pairs,
        // 82 points in all, matching the count drawn in internalRender.
        val degrees = 40
        // Portrait images take their height from the screen height. A zero height makes the ratio
        // infinite, so the landscape branch runs and h becomes 0.
        if (mWidth / mHeight < 1) {
            // For example, renderHeight 1000 gives 1.36; with a ratio of 0.5 the width is 0.68, so
            // the arc is about 0.227 rad, roughly 13 degrees.
            val widthWanted = renderHeight * 0.0017f - 0.34f
            val radius = 3f
            val ratio = mWidth / mHeight
            val width = widthWanted * ratio
            val arc = width / radius
            val begin = -arc / 2
            val end = arc / 2
            val step = (end - begin) / degrees
            val h = widthWanted / 2
            for (i in 0..degrees) {
                points.add(
                    PLPosition.PLPositionMake(
                        (sin((i * step + begin).toDouble()) * radius).toFloat(),
                        h,
                        (radius * cos((i * step + begin).toDouble())).toFloat() - 2.25f
                    )
                )
                points.add(
                    PLPosition.PLPositionMake(
                        (sin((i * step + begin).toDouble()) * radius).toFloat(),
                        -h,
                        (radius * cos((i * step + begin).toDouble())).toFloat() - 2.25f
                    )
                )
            }
        } else {
            // Landscape images always span 40 degrees, from -20 to +20, with a step of one degree
            // in radians.
            val alphaBegin = -degrees / 2f
            val alphaEnd = degrees / 2f
            val begin = Math.toRadians(alphaBegin.toDouble()).toFloat()
            val end = Math.toRadians(alphaEnd.toDouble()).toFloat()
            val step = (end - begin) / degrees

            val radius = 3f
            val arc = radius * Math.toRadians(degrees.toDouble()).toFloat()
            val ratio = mWidth / mHeight
            // The strip height keeps the image aspect: the arc length is about 2.094, so a ratio
            // of 2 gives a height of about 1.047 and h of about 0.524.
            val widthWanted = arc / ratio
            val h = widthWanted / 2
            for (i in 0..degrees) {
                // Points lie on a circle of radius 3 offset by -2.25 in z, so the middle of the
                // strip sits at z 0.75 and the ends at +/-20 degrees at about 0.569.
                points.add(
                    PLPosition.PLPositionMake(
                        (sin((i * step + begin).toDouble()) * radius).toFloat(),
                        h,
                        (cos((i * step + begin).toDouble()) * radius).toFloat() - 2.25f
                    )
                )
                points.add(
                    PLPosition.PLPositionMake(
                        (sin((i * step + begin).toDouble()) * radius).toFloat(),
                        -h,
                        (cos((i * step + begin).toDouble()) * radius).toFloat() - 2.25f
                    )
                )
            }
        }
        return points
    }

    private fun calculateCoords(renderer: PLIRenderer) {
        // Skips the rebuild when nothing has changed and the renderer size matches the cached one.
        if ((!hasChangedCoordProperty) && (renderWidth == renderer.size.width) && (renderHeight == renderer.size.height)) {
            return
        }
        hasChangedCoordProperty = false
        renderWidth = renderer.size.width
        renderHeight = renderer.size.height
        val points = calculatePoints()
        val n = points.size  // 3 coords for every vertex
        val vertex = FloatArray(n * 3)
        val textureCoord = FloatArray(n * 2)
        for (i in 0 until n) {
            vertex[i * 3] = points[i].x
            vertex[i * 3 + 1] = points[i].y
            vertex[i * 3 + 2] = points[i].z

            // i / 2 is the column index 0..40, and n / 2 - 1 is 40, so s runs from 1 at the first
            // column down to 0 at the last, which flips the image horizontally along the arc.
            textureCoord[i * 2] = 1.0f - (i / 2).toFloat() / (n / 2 - 1)
            // Even points are the top (y = +h) and get t 0; odd points are the bottom and get t 1.
            textureCoord[i * 2 + 1] = if (i % 2 == 0) 0f else 1f
        }
        mVertexs = vertex
        mVertexsBuffer = PLUtils.makeFloatBuffer(vertex)
        mTextureCoordsBuffer = PLUtils.makeFloatBuffer(textureCoord)
    }

    override fun translate(gl: GL10?) {}

    override fun internalRender(gl: GL10, renderer: PLIRenderer) {
        calculateCoords(renderer)

        val textures = textures
        // A missing texture, or one not yet loaded (id 0), skips drawing for this frame.
        val textureId: Int = if (textures.isNotEmpty()) textures[0].getTextureId(gl) else 0

        if (textureId == 0 || mVertexsBuffer == null || mTextureCoordsBuffer == null) {
            return
        }

        // Texture part
        gl.glEnable(GL10.GL_TEXTURE_2D)
        val view = renderer.internalView
        // The normal alpha is used during a valid transition or when the element is not touched;
        // otherwise the over alpha is used.
        if (view != null && view.isValidForTransition || touchStatus === PLSceneElementTouchStatus.PLSceneElementTouchStatusOut) {
            gl.glColor4f(1f, 1f, 1f, alpha)
        } else {
            gl.glColor4f(1f, 1f, 1f, mOverAlpha)
        }

        // Vertexs and texture coordinates
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexsBuffer)
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureCoordsBuffer)

        // Draw elements
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY)
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY)
        gl.glEnable(GL10.GL_CULL_FACE)
        // Front faces are culled, so only the side of the strip facing the arc's centre is drawn.
        gl.glCullFace(GL10.GL_FRONT)
        gl.glShadeModel(GL10.GL_SMOOTH)
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId)
        // 82 vertices, alternating top and bottom, form one continuous triangle strip.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, (40 + 1) * 2)

        // disable not needed elements
        gl.glDisable(GL10.GL_TEXTURE_2D)
        // Texture, blending and both client arrays are left off after drawing.
        gl.glDisable(GL10.GL_BLEND)
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY)
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY)
    }

    override fun touchDown(sender: Any?): Boolean {
        val touched = super.touchDown(sender)
        if (touched) {
            if (mOnClick != null && mOnClick!!.isNotEmpty()) {
                // A new interpreter is created for each touch, and the command runs only when the
                // sender is a scene or a renderer; otherwise nothing is run, but the touch result
                // is still returned.
                val interpreter: PLIInterpreter = PLCommandInterpreter()
                if (sender is PLIScene) {
                    interpreter.interpret(sender.internalView, mOnClick)
                } else if (sender is PLIRenderer) {
                    interpreter.interpret(sender.internalView, mOnClick)
                }
            }
        }
        return touched
    }

    override fun clonePropertiesOf(obj: PLIObject): Boolean {
        if (super.clonePropertiesOf(obj)) {
            if (obj is PLIHotspot) {
                // Going through the setters sets the dirty flag, so the copied size takes effect
                // on the next render.
                setAtv(obj.atv)
                setAth(obj.ath)
                setWidth(obj.width)
                setHeight(obj.height)
                setOverAlpha(obj.overAlpha)
                setDefaultOverAlpha(obj.defaultOverAlpha)
            }
            return true
        }
        return false
    }

    @Throws(Throwable::class)
    override fun finalize() {
        // Drops the buffer and array references before the base finalizer runs.
        mTextureCoordsBuffer = null
        mVertexsBuffer = mTextureCoordsBuffer
        mVertexs = null
        super.finalize()
    }
}
