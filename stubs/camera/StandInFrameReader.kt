/*
 * Stand-in for the image output of the camera device behind CameraX (see StandInCameraConfig.kt):
 * the reader a still capture is delivered to, and the frame itself, a plain grey JPEG of the
 * output's size as a camera's JPEG stream gives it. CameraX reads the frame from here and writes
 * the photo with the capture's metadata.
 */
package standin.camera

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.Image
import android.view.Surface
import androidx.camera.core.FlashState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.TagBundle
import java.awt.image.BufferedImage
import java.awt.image.DataBufferInt
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import javax.imageio.ImageIO

private const val FRAME_GREY = 0x808080

internal class StandInFrameReader(
    private val width: Int,
    private val height: Int,
    private val format: Int,
    private val maxImages: Int,
) : ImageReaderProxy {
    private val surface = Surface(SurfaceTexture(false))
    private val frames = ArrayDeque<ImageProxy>()
    private var listener: ImageReaderProxy.OnImageAvailableListener? = null
    private var executor: Executor? = null

    init {
        readers[surface] = this
    }

    /** Queues one JPEG frame, as the device does at the end of a capture, and tells the listener. */
    fun deliverFrame(timestamp: Long) {
        synchronized(frames) { frames.addLast(JpegFrame(width, height, plainJpeg(width, height), timestamp)) }
        val listener = listener ?: return
        executor?.execute { listener.onImageAvailable(this) }
    }

    override fun acquireLatestImage(): ImageProxy? = synchronized(frames) {
        frames.removeLastOrNull().also {
            frames.forEach(ImageProxy::close)
            frames.clear()
        }
    }

    override fun acquireNextImage(): ImageProxy? = synchronized(frames) { frames.removeFirstOrNull() }

    override fun close() {
        readers.remove(surface)
        surface.release()
    }

    override fun getHeight() = height

    override fun getWidth() = width

    override fun getImageFormat() = format

    override fun getMaxImages() = maxImages

    override fun getSurface() = surface

    override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
        this.listener = listener
        this.executor = executor
    }

    override fun clearOnImageAvailableListener() {
        listener = null
        executor = null
    }

    companion object {
        private val readers = ConcurrentHashMap<Surface, StandInFrameReader>()
        private val jpegs = ConcurrentHashMap<Pair<Int, Int>, ByteArray>()

        /** The stand-in reader behind a capture output, if the output is one. */
        fun of(surface: Surface): StandInFrameReader? = readers[surface]

        private fun plainJpeg(width: Int, height: Int): ByteArray = jpegs.getOrPut(width to height) {
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            (image.raster.dataBuffer as DataBufferInt).data.fill(FRAME_GREY)
            ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
        }
    }
}

private class JpegFrame(
    private val width: Int,
    private val height: Int,
    bytes: ByteArray,
    timestamp: Long,
) : ImageProxy {
    private var cropRect = Rect(0, 0, width, height)
    private val planes = arrayOf<ImageProxy.PlaneProxy>(JpegPlane(ByteBuffer.wrap(bytes)))
    private val imageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), timestamp, 0, Matrix(), FlashState.UNKNOWN)

    override fun close() = Unit

    override fun getCropRect() = cropRect

    override fun setCropRect(rect: Rect?) {
        cropRect = rect ?: Rect(0, 0, width, height)
    }

    override fun getFormat() = android.graphics.ImageFormat.JPEG

    override fun getHeight() = height

    override fun getWidth() = width

    override fun getPlanes() = planes

    override fun getImageInfo(): ImageInfo = imageInfo

    override fun getImage(): Image? = null
}

/** A JPEG stream has one plane holding the whole file. */
private class JpegPlane(private val buffer: ByteBuffer) : ImageProxy.PlaneProxy {
    override fun getRowStride() = 0

    override fun getPixelStride() = 0

    override fun getBuffer(): ByteBuffer = buffer
}
