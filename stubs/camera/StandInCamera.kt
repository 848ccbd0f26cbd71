/*
 * Stand-in for one lens of the camera device behind CameraX (see StandInCameraConfig.kt): its
 * state, its information (facing, intrinsic zoom, flash unit, sizes, zoom and torch states) and
 * its controls. A still capture is answered as a camera does: capture started, a plain JPEG frame
 * on the capture's output, capture completed. The lens answers Camera2 interop like a Camera2
 * lens (its Camera2 id, and Camera2 request options that are kept), since the project reads them.
 */
package standin.camera

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Rational
import android.util.Size
import androidx.camera.camera2.adapter.CameraControlAdapter
import androidx.camera.camera2.compat.Camera2CameraControlCompat
import androidx.camera.camera2.impl.CameraProperties
import androidx.camera.camera2.impl.ComboRequestListener
import androidx.camera.camera2.impl.UseCaseCameraRequestControl
import androidx.camera.camera2.impl.UseCaseThreads
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.camera2.pipe.CameraId
import androidx.camera.camera2.pipe.CameraMetadata
import androidx.camera.camera2.pipe.UnsafeWrapper
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageCapture
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.utils.CameraOrientationUtil
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asExecutor
import kotlin.reflect.KClass

private const val SENSOR_ORIENTATION_DEGREES = 90
private const val MAX_ZOOM_RATIO = 8f

internal class StandInCamera(private val lens: StandInLens) : CameraInternal {
    private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
    private val info = StandInCameraInfo(lens)
    private val control = StandInCameraControl(info)

    override fun open() {
        state.postValue(CameraInternal.State.OPEN)
        info.publicState.postValue(CameraState.create(CameraState.Type.OPEN))
    }

    override fun close() {
        state.postValue(CameraInternal.State.CLOSED)
        info.publicState.postValue(CameraState.create(CameraState.Type.CLOSED))
    }

    override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)

    override fun getCameraState(): Observable<CameraInternal.State> = state

    override fun attachUseCases(useCases: Collection<UseCase>) = Unit

    override fun detachUseCases(useCases: Collection<UseCase>) = Unit

    override fun getCameraControlInternal(): CameraControlInternal = control

    override fun getCameraInfoInternal(): CameraInfoInternal = info

    override fun onUseCaseActive(useCase: UseCase) = Unit

    override fun onUseCaseInactive(useCase: UseCase) = Unit

    override fun onUseCaseUpdated(useCase: UseCase) = Unit

    override fun onUseCaseReset(useCase: UseCase) = Unit
}

private class StandInZoomState(private val ratio: Float) : ZoomState {
    override fun getZoomRatio() = ratio

    override fun getMaxZoomRatio() = MAX_ZOOM_RATIO

    override fun getMinZoomRatio() = 1f

    override fun getLinearZoom() = (ratio - 1f) / (MAX_ZOOM_RATIO - 1f)
}

private object NoExposureCompensation : ExposureState {
    override fun getExposureCompensationIndex() = 0

    override fun getExposureCompensationRange(): Range<Int> = Range(0, 0)

    override fun getExposureCompensationStep(): Rational = Rational.ZERO

    override fun isExposureCompensationSupported() = false
}

/** The lens as Camera2 names it; its Camera2 metadata is never read by the project. */
private class StandInCameraProperties(id: String) : CameraProperties {
    override val cameraId: CameraId = CameraId(id)
    override val metadata: CameraMetadata
        get() = throw UnsupportedOperationException("The stand-in lens has no Camera2 metadata")
}

internal class StandInCameraInfo(private val lens: StandInLens) : CameraInfoInternal, UnsafeWrapper {
    val zoom = MutableLiveData<ZoomState>(StandInZoomState(1f))
    val torch = MutableLiveData(TorchState.OFF)
    val publicState = MutableLiveData(CameraState.create(CameraState.Type.CLOSED))
    private val camera2Info = Camera2CameraInfo.create(StandInCameraProperties(lens.id))

    override fun getCameraId() = lens.id

    override fun getCameraCharacteristics(): Any = lens

    override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null

    override fun addSessionCaptureCallback(executor: java.util.concurrent.Executor, callback: CameraCaptureCallback) = Unit

    override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) = Unit

    override fun getCameraQuirks() = Quirks(emptyList())

    override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY

    override fun getTimebase() = Timebase.UPTIME

    override fun getSupportedOutputFormats(): Set<Int> =
        setOf(android.graphics.ImageFormat.JPEG, android.graphics.ImageFormat.PRIVATE, android.graphics.ImageFormat.YUV_420_888)

    override fun getSupportedResolutions(format: Int): List<Size> = STAND_IN_SIZES

    override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()

    override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)

    override fun isHighSpeedSupported() = false

    override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()

    override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()

    override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()

    override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()

    override fun getSensorRect() = Rect(0, 0, STAND_IN_SIZES.first().width, STAND_IN_SIZES.first().height)

    override fun isPreviewStabilizationSupported() = false

    override fun isVideoStabilizationSupported() = false

    override fun getSensorRotationDegrees() = SENSOR_ORIENTATION_DEGREES

    override fun getSensorRotationDegrees(relativeRotation: Int) = CameraOrientationUtil.getRelativeImageRotation(
        CameraOrientationUtil.surfaceRotationToDegrees(relativeRotation),
        SENSOR_ORIENTATION_DEGREES,
        true,
    )

    override fun hasFlashUnit() = lens.hasFlashUnit

    override fun getTorchState(): LiveData<Int> = torch

    override fun getZoomState(): LiveData<ZoomState> = zoom

    override fun getExposureState(): ExposureState = NoExposureCompensation

    override fun getCameraState(): LiveData<CameraState> = publicState

    override fun getImplementationType() = "standin"

    override fun getLensFacing() = CameraSelector.LENS_FACING_BACK

    override fun getIntrinsicZoomRatio() = lens.intrinsicZoomRatio

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> unwrapAs(type: KClass<T>): T? = if (type == Camera2CameraInfo::class) camera2Info as T else null
}

internal class StandInCameraControl(private val info: StandInCameraInfo) : CameraControlInternal {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var flashMode = ImageCapture.FLASH_MODE_OFF
    private var interopConfig: Config = MutableOptionsBundle.create()
    private val camera2Control = standInCamera2Control()

    override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
        info.torch.postValue(if (torch) TorchState.ON else TorchState.OFF)
        return Futures.immediateFuture(null)
    }

    override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
        Futures.immediateFuture(FocusMeteringResult.create(true))

    override fun cancelFocusAndMetering(): ListenableFuture<Void> = Futures.immediateFuture(null)

    override fun setZoomRatio(ratio: Float): ListenableFuture<Void> {
        info.zoom.postValue(StandInZoomState(ratio.coerceIn(1f, MAX_ZOOM_RATIO)))
        return Futures.immediateFuture(null)
    }

    override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> =
        setZoomRatio(1f + linearZoom.coerceIn(0f, 1f) * (MAX_ZOOM_RATIO - 1f))

    override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> = Futures.immediateFuture(0)

    override fun getFlashMode() = flashMode

    override fun setFlashMode(flashMode: Int) {
        this.flashMode = flashMode
    }

    override fun addZslConfig(sessionConfigBuilder: SessionConfig.Builder) = Unit

    override fun clearZslConfig() = Unit

    override fun setZslDisabledByUserCaseConfig(disabled: Boolean) = Unit

    override fun isZslDisabledByByUserCaseConfig() = true

    /**
     * Each capture runs on the main thread as a camera reports it: started, a JPEG frame on each
     * of its outputs that the stand-in reads, completed.
     */
    override fun submitStillCaptureRequests(
        captureConfigs: List<CaptureConfig>,
        captureMode: Int,
        flashType: Int,
    ): ListenableFuture<List<Void?>> {
        captureConfigs.forEach { config ->
            mainHandler.post {
                config.cameraCaptureCallbacks.forEach { it.onCaptureStarted(config.id) }
                val timestamp = System.nanoTime()
                config.surfaces.forEach { StandInFrameReader.of(it.surface.get())?.deliverFrame(timestamp) }
                config.cameraCaptureCallbacks.forEach {
                    it.onCaptureCompleted(config.id, CameraCaptureResult.EmptyCameraCaptureResult.create())
                }
            }
        }
        return Futures.immediateFuture(captureConfigs.map { null })
    }

    override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()

    override fun addInteropConfig(config: Config) {
        interopConfig = config
    }

    override fun clearInteropConfig() {
        interopConfig = MutableOptionsBundle.create()
    }

    override fun getInteropConfig() = interopConfig

    /** Camera2 interop reaches the lens's Camera2 control through this. */
    override fun getImplementation(): CameraControlInternal = camera2Control
}

/**
 * Camera2 interop unwraps a camera control into Camera2's adapter and reads its Camera2 control
 * from there. The adapter is built by Camera2's own camera graph, which needs a Camera2 device, so
 * the stand-in allocates one without that graph and gives it a Camera2 control that only keeps the
 * request options it is handed (there is no capture request to apply them to).
 */
private fun standInCamera2Control(): CameraControlAdapter {
    val unsafeClass = Class.forName("sun.misc.Unsafe")
    val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    val adapter = unsafeClass.getMethod("allocateInstance", Class::class.java)
        .invoke(unsafe, CameraControlAdapter::class.java) as CameraControlAdapter
    val threads = UseCaseThreads(
        CoroutineScope(SupervisorJob() + Dispatchers.Default),
        Dispatchers.Default.asExecutor(),
        Dispatchers.Default,
    )
    val camera2Control = Camera2CameraControl.create(KeptRequestOptions(), threads, ComboRequestListener())
    CameraControlAdapter::class.java.getDeclaredField("camera2cameraControl")
        .apply { isAccessible = true }
        .set(adapter, camera2Control)
    return adapter
}

private class KeptRequestOptions : Camera2CameraControlCompat {
    private var options = CaptureRequestOptions.Builder().build()

    override fun addRequestOption(bundle: CaptureRequestOptions) {
        options = CaptureRequestOptions.Builder.from(Config.mergeConfigs(bundle.config, options.config)).build()
    }

    override fun getRequestOption() = options

    override fun clearRequestOption() {
        options = CaptureRequestOptions.Builder().build()
    }

    override fun cancelCurrentTask() = Unit

    override fun applyAsync(requestControl: UseCaseCameraRequestControl?, cancelPreviousTask: Boolean): Deferred<Void?> =
        CompletableDeferred(null)
}
