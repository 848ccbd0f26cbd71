/*
 * Stand-in for the device layer of the camera (see StandInCameraConfig.kt), as camera-pipe's
 * camera backend: it lists the lenses with their characteristics, opens a capture session for a
 * camera graph at once, and answers each submitted capture request as a device does: capture
 * started, a JPEG frame on each stand-in frame reader among the request's outputs (any other
 * output, such as the viewfinder's surface of the preview, takes the frame and drops it), then the
 * capture result, which reports the request's own settings with 3A converged (or locked, when the
 * request locks it).
 */
package standin.camera

import android.hardware.camera2.CameraMetadata as Camera2Metadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.view.Surface
import androidx.camera.camera2.pipe.CameraBackend
import androidx.camera.camera2.pipe.CameraBackendId
import androidx.camera.camera2.pipe.CameraContext
import androidx.camera.camera2.pipe.CameraController
import androidx.camera.camera2.pipe.CameraGraph
import androidx.camera.camera2.pipe.CameraGraphId
import androidx.camera.camera2.pipe.CameraId
import androidx.camera.camera2.pipe.CameraMetadata
import androidx.camera.camera2.pipe.CameraTimestamp
import androidx.camera.camera2.pipe.CaptureSequence
import androidx.camera.camera2.pipe.CaptureSequenceProcessor
import androidx.camera.camera2.pipe.CaptureSequences
import androidx.camera.camera2.pipe.FrameInfo
import androidx.camera.camera2.pipe.FrameMetadata
import androidx.camera.camera2.pipe.FrameNumber
import androidx.camera.camera2.pipe.Metadata
import androidx.camera.camera2.pipe.Request
import androidx.camera.camera2.pipe.RequestMetadata
import androidx.camera.camera2.pipe.RequestNumber
import androidx.camera.camera2.pipe.RequestTemplate
import androidx.camera.camera2.pipe.StreamGraph
import androidx.camera.camera2.pipe.StreamId
import androidx.camera.camera2.pipe.SurfaceTracker
import androidx.camera.camera2.pipe.graph.GraphListener
import androidx.camera.camera2.pipe.graph.GraphRequestProcessor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass

private const val FRAME_INTERVAL_MS = 33L

internal class StandInCameraBackend : CameraBackend {
    private val lenses = STAND_IN_LENSES.associate { CameraId(it.id) to StandInCameraMetadata(it) }

    override val id: CameraBackendId = CameraBackendId("standin")

    override fun awaitCameraIds(): List<CameraId> = lenses.keys.toList()

    override fun awaitConcurrentCameraIds(): Set<Set<CameraId>> = emptySet()

    override fun awaitCameraMetadata(cameraId: CameraId): CameraMetadata? = lenses[cameraId]

    override fun disconnectAllAsync(): Deferred<Unit> = CompletableDeferred(Unit)

    override fun shutdownAsync(): Deferred<Unit> = CompletableDeferred(Unit)

    override fun createCameraController(
        cameraContext: CameraContext,
        graphId: CameraGraphId,
        graphConfig: CameraGraph.Config,
        graphListener: GraphListener,
        streamGraph: StreamGraph,
        surfaceTracker: SurfaceTracker,
    ): CameraController = StandInCameraController(graphId, graphConfig, graphListener)

    override fun prewarm(cameraId: CameraId) = Unit

    override fun disconnect(cameraId: CameraId) = Unit

    override fun disconnectAsync(cameraId: CameraId): Deferred<Unit> = CompletableDeferred(Unit)

    override fun disconnectAll() = Unit
}

/** The capture session of one camera graph: it is open as soon as the graph starts. */
private class StandInCameraController(
    override val cameraGraphId: CameraGraphId,
    graphConfig: CameraGraph.Config,
    private val graphListener: GraphListener,
) : CameraController {
    private val surfaces = ConcurrentHashMap<StreamId, Surface>()
    private val processor = StandInCaptureProcessor(graphConfig, surfaces)
    private var session: GraphRequestProcessor? = null

    override val cameraId: CameraId = graphConfig.camera

    override var isForeground: Boolean = true

    /**
     * The session opens at once, while a Camera2 device is opened and its session configured
     * asynchronously before the graph starts.
     */
    override fun start() {
        val session = GraphRequestProcessor.from(processor)
        this.session = session
        graphListener.onGraphStarted(session)
    }

    override fun stop() {
        session?.let(graphListener::onGraphStopped)
        session = null
    }

    override fun close() = stop()

    override fun updateSurfaceMap(surfaceMap: Map<StreamId, Surface>) {
        surfaces.putAll(surfaceMap)
    }

    override fun getOutputLatency(streamId: StreamId?): StreamGraph.OutputLatency? = null
}

private class StandInCaptureSequence(
    override val cameraId: CameraId,
    override val repeating: Boolean,
    override val captureRequestList: List<Request>,
    override val captureMetadataList: List<RequestMetadata>,
    override val listeners: List<Request.Listener>,
    override val sequenceListener: CaptureSequence.CaptureSequenceListener,
) : CaptureSequence<Request> {
    override var sequenceNumber: Int = 0
}

private class StandInCaptureProcessor(
    private val graphConfig: CameraGraph.Config,
    private val surfaces: Map<StreamId, Surface>,
) : CaptureSequenceProcessor<Request, StandInCaptureSequence> {
    // The device's own thread, as a camera reports its captures; a repeating request gives a frame
    // at every frame interval until another one replaces it.
    private val device = Executors.newSingleThreadScheduledExecutor { Thread(it, "standin-camera").apply { isDaemon = true } }
    @Volatile
    private var repeatingFrames: ScheduledFuture<*>? = null
    private val sequenceNumbers = AtomicInteger()
    private val requestNumbers = AtomicLong()
    private val frameNumbers = AtomicLong()

    override fun build(
        isRepeating: Boolean,
        requests: List<Request>,
        defaultParameters: Map<*, Any?>,
        graphParameters: Map<*, Any?>,
        requiredParameters: Map<*, Any?>,
        sequenceListener: CaptureSequence.CaptureSequenceListener,
        listeners: List<Request.Listener>,
    ): StandInCaptureSequence = StandInCaptureSequence(
        cameraId = graphConfig.camera,
        repeating = isRepeating,
        captureRequestList = requests,
        captureMetadataList = requests.map { request ->
            StandInRequestMetadata(
                request = request,
                parameters = defaultParameters + graphParameters + request.parameters + requiredParameters,
                template = request.template ?: graphConfig.defaultTemplate,
                streams = request.streams.mapNotNull { stream -> surfaces[stream]?.let { stream to it } }.toMap(),
                repeating = isRepeating,
                requestNumber = RequestNumber(requestNumbers.incrementAndGet()),
            )
        },
        listeners = listeners,
        sequenceListener = sequenceListener,
    )

    override fun submit(captureSequence: StandInCaptureSequence): Int {
        captureSequence.sequenceNumber = sequenceNumbers.incrementAndGet()
        if (captureSequence.repeating) {
            stopRepeating()
            // Repeating frames come at a fixed 33 ms rate whatever the request asks, while a real
            // device's frame timing follows its exposure and frame-duration settings.
            repeatingFrames = device.scheduleAtFixedRate({ capture(captureSequence) }, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS)
        } else {
            device.execute { capture(captureSequence) }
        }
        return captureSequence.sequenceNumber
    }

    private fun capture(sequence: StandInCaptureSequence) = with(CaptureSequences) {
        sequence.captureMetadataList.forEach { request ->
            val frameNumber = FrameNumber(frameNumbers.incrementAndGet())
            val timestamp = System.nanoTime()
            sequence.invokeOnRequest(request) { it.onStarted(request, frameNumber, CameraTimestamp(timestamp)) }
            request.streams.values.forEach { StandInFrameReader.of(it)?.deliverFrame(timestamp) }
            val frame = StandInFrameInfo(graphConfig.camera, request, frameNumber, timestamp)
            sequence.invokeOnRequest(request) { it.onTotalCaptureResult(request, frameNumber, frame) }
            sequence.invokeOnRequest(request) { it.onComplete(request, frameNumber, frame) }
        }
        if (!sequence.repeating) sequence.sequenceListener.onCaptureSequenceComplete(sequence)
    }

    /**
     * Does nothing, unlike Camera2's abortCaptures, which discards pending and in-progress
     * captures; here scheduled and queued captures still run.
     */
    override fun abortCaptures() = Unit

    override fun stopRepeating() {
        repeatingFrames?.cancel(false)
        repeatingFrames = null
    }

    override suspend fun shutdown() {
        device.shutdown()
    }
}

private class StandInRequestMetadata(
    override val request: Request,
    private val parameters: Map<*, Any?>,
    override val template: RequestTemplate,
    override val streams: Map<StreamId, Surface>,
    override val repeating: Boolean,
    override val requestNumber: RequestNumber,
) : RequestMetadata {
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: CaptureRequest.Key<T>): T? = parameters[key] as T?

    override fun <T> getOrDefault(key: CaptureRequest.Key<T>, default: T): T = get(key) ?: default

    override fun <T> get(key: Metadata.Key<T>): T? = request.extras[key] as T?

    override fun <T> getOrDefault(key: Metadata.Key<T>, default: T): T = get(key) ?: default

    /**
     * Always null, whereas Camera2's request metadata unwraps to its CaptureRequest.
     */
    override fun <T : Any> unwrapAs(type: KClass<T>): T? = null
}

private class StandInFrameInfo(
    override val camera: CameraId,
    override val requestMetadata: RequestMetadata,
    override val frameNumber: FrameNumber,
    timestamp: Long,
) : FrameInfo {
    override val metadata: FrameMetadata = StandInFrameMetadata(camera, requestMetadata, frameNumber, timestamp)

    /**
     * Always null, so there is never any physical-camera metadata, unlike on a logical
     * multi-camera device.
     */
    override fun get(camera: CameraId): FrameMetadata? = null

    override fun <T : Any> unwrapAs(type: KClass<T>): T? = null
}

/** A capture result: the request's settings, as applied, and converged (or locked) 3A. */
private class StandInFrameMetadata(
    override val camera: CameraId,
    private val request: RequestMetadata,
    override val frameNumber: FrameNumber,
    private val timestamp: Long,
) : FrameMetadata {
    private val settings = request.request.parameters.keys.associateBy { it.name }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: CaptureResult.Key<T>): T? = when (key) {
        CaptureResult.SENSOR_TIMESTAMP -> timestamp
        // AE, AF and AWB states are final from the first frame, while a real device reports
        // searching states until it converges.
        CaptureResult.CONTROL_AE_STATE -> if (request[CaptureRequest.CONTROL_AE_LOCK] == true) {
            Camera2Metadata.CONTROL_AE_STATE_LOCKED
        } else {
            Camera2Metadata.CONTROL_AE_STATE_CONVERGED
        }
        CaptureResult.CONTROL_AF_STATE -> when {
            request[CaptureRequest.CONTROL_AF_TRIGGER] == Camera2Metadata.CONTROL_AF_TRIGGER_START ->
                Camera2Metadata.CONTROL_AF_STATE_FOCUSED_LOCKED
            request[CaptureRequest.CONTROL_AF_MODE] == Camera2Metadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE ->
                Camera2Metadata.CONTROL_AF_STATE_PASSIVE_FOCUSED
            else -> Camera2Metadata.CONTROL_AF_STATE_INACTIVE
        }
        CaptureResult.CONTROL_AWB_STATE -> if (request[CaptureRequest.CONTROL_AWB_LOCK] == true) {
            Camera2Metadata.CONTROL_AWB_STATE_LOCKED
        } else {
            Camera2Metadata.CONTROL_AWB_STATE_CONVERGED
        }
        // Always READY, even for the lens without a flash unit, for which Camera2 reports
        // FLASH_STATE_UNAVAILABLE.
        CaptureResult.FLASH_STATE -> Camera2Metadata.FLASH_STATE_READY
        else -> settings[key.name]?.let { request[it] }
    } as T?

    override fun <T> getOrDefault(key: CaptureResult.Key<T>, default: T): T = get(key) ?: default

    /**
     * Metadata.Key lookups always give null or the given default.
     */
    override fun <T> get(key: Metadata.Key<T>): T? = null

    override fun <T> getOrDefault(key: Metadata.Key<T>, default: T): T = default

    override val extraMetadata: Map<*, Any?> = emptyMap<Any, Any?>()

    override fun <T : Any> unwrapAs(type: KClass<T>): T? = null
}
