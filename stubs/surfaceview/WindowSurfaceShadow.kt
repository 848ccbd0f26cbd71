/*
 * Stand-in for the window's part in a SurfaceView's life on a device (the window manager and
 * SurfaceFlinger, which this host, Robolectric, lacks): once the view is laid out and visible, the
 * window gives it a surface of its own (a surface control and the surface drawn
 * into it), tells the holder's callbacks (surfaceCreated, then surfaceChanged with its size), and
 * takes it back when the view hides or leaves the window (surfaceDestroyed). Robolectric's own
 * SurfaceView shadow never does, so a viewfinder drawn through a SurfaceView never gets its
 * surface. This shadow takes its place (src/test/resources/robolectric.properties, `shadows=`):
 * SurfaceView runs as itself, and its surface update does what the window does.
 */
package stubs.surfaceview

import android.graphics.Rect
import android.view.Surface
import android.view.SurfaceControl
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowView
import org.robolectric.util.ReflectionHelpers.getField
import org.robolectric.util.ReflectionHelpers.getStaticField
import org.robolectric.util.ReflectionHelpers.setField

@Implements(SurfaceView::class)
class WindowSurfaceShadow : ShadowView() {
    @RealObject
    private lateinit var view: SurfaceView

    /** Run by SurfaceView when its frame, visibility or attachment change, as on a device. */
    @Implementation
    protected fun updateSurface() {
        // The window is taken as shown while its views are: this host reports windows as gone.
        val shown = getField<Boolean>(view, "mHaveFrame") && getField<Boolean>(view, "mAttachedToWindow") &&
            !getField<Boolean>(view, "mWindowStopped") && view.isShown
        val width = getField<Int>(view, "mRequestedWidth").takeIf { it > 0 } ?: view.width
        val height = getField<Int>(view, "mRequestedHeight").takeIf { it > 0 } ?: view.height
        val format = getField<Int>(view, "mRequestedFormat")
        val control = getField<SurfaceControl?>(view, "mSurfaceControl")
        val surface = getField<Surface>(view, "mSurface")
        val frame = getField<Rect>(view, "mSurfaceFrame")
        val callbacks = getField<List<SurfaceHolder.Callback>>(view, "mCallbacks").let { synchronized(it) { it.toList() } }
        when {
            shown && control == null -> {
                val created = SurfaceControl.Builder().setName(view.toString()).setBufferSize(width, height)
                    .setFormat(format).build()
                setField(view, "mSurfaceControl", created)
                // With native graphics, a surface made from a surface control is backed (by an
                // image reader, as by a buffer queue on a device) only while the host draws for
                // real: it does while the window hands the surface over.
                val realDrawing = getStaticField<AtomicBoolean>(ShadowView::class.java, "useRealDrawTraversals")
                val drawing = realDrawing.getAndSet(true)
                try {
                    surface.copyFrom(created)
                    frame.set(0, 0, width, height)
                    callbacks.forEach { it.surfaceCreated(view.holder) }
                    callbacks.forEach { it.surfaceChanged(view.holder, format, width, height) }
                } finally {
                    realDrawing.set(drawing)
                }
            }
            shown && (frame.width() != width || frame.height() != height) -> {
                frame.set(0, 0, width, height)
                callbacks.forEach { it.surfaceChanged(view.holder, format, width, height) }
            }
            !shown && control != null -> {
                callbacks.forEach { it.surfaceDestroyed(view.holder) }
                setField(view, "mSurfaceControl", null)
                surface.release()
                control.release()
            }
        }
    }
}
