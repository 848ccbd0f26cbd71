/*
 * Stand-in for the camera device behind CameraX. No camera exists on this host (the app runs under
 * Robolectric), so CameraX is configured with this provider instead of Camera2's: it offers two back
 * lenses (a standard one with a flash unit and an ultra-wide one), binds any use case, keeps zoom,
 * torch, flash and focus requests, and answers a capture with a plain JPEG frame, from which
 * CameraX's own ImageCapture writes the photo and the capture's metadata (location) as it does
 * with a real camera. Named by the manifest's MetadataHolderService meta-data, or handed to
 * ProcessCameraProvider.configureInstance.
 */
package standin.camera

import android.graphics.ImageFormat
import android.util.Size
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.stabilization.VideoStabilization

/** One lens of the stand-in device. */
internal data class StandInLens(
    val id: String,
    val intrinsicZoomRatio: Float,
    val hasFlashUnit: Boolean,
)

internal val STAND_IN_LENSES = listOf(
    StandInLens(id = "0", intrinsicZoomRatio = 1f, hasFlashUnit = true),
    StandInLens(id = "2", intrinsicZoomRatio = 0.6f, hasFlashUnit = false),
)

/** Output sizes of every lens, largest first (4:3 and 16:9). */
internal val STAND_IN_SIZES = listOf(Size(1600, 1200), Size(1280, 720), Size(640, 480))

class StandInCameraConfigProvider : CameraXConfig.Provider {
    override fun getCameraXConfig(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> StandInCameraFactory() }
        .setDeviceSurfaceManagerProvider { _, _, _ -> StandInSurfaceManager }
        .setUseCaseConfigFactoryProvider { StandInUseCaseConfigFactory }
        .build()
}

private class StandInCameraFactory : CameraFactory {
    private val cameras: Map<String, CameraInternal> = STAND_IN_LENSES.associate { it.id to StandInCamera(it) }

    override fun getCamera(cameraId: String): CameraInternal =
        cameras[cameraId] ?: throw CameraUnavailableException(CameraUnavailableException.CAMERA_ERROR)

    override fun getAvailableCameraIds(): Set<String> = cameras.keys

    override fun getCameraCoordinator(): CameraCoordinator = StandInCameraCoordinator

    override fun getCameraManager(): Any? = null

    override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> =
        ConstantObservable.withValue(cameras.values.map { it.cameraInfoInternal.cameraIdentifier })

    override fun onCameraIdsUpdated(cameraIds: List<String>) = Unit
}

/** A single-camera device: no concurrent camera mode. */
private object StandInCameraCoordinator : CameraCoordinator {
    private var operatingMode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED

    override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()

    override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()

    override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) = Unit

    override fun getPairedConcurrentCameraId(cameraId: String): String? = null

    override fun getCameraOperatingMode(): Int = operatingMode

    override fun setCameraOperatingMode(cameraOperatingMode: Int) {
        operatingMode = cameraOperatingMode
    }

    override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit

    override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit

    override fun shutdown() = Unit

    override fun onCamerasUpdated(cameraIds: List<String>) = Unit
}

/** Every combination of use cases is accepted, each at its preferred size. */
private object StandInSurfaceManager : CameraDeviceSurfaceManager {
    override fun transformSurfaceConfig(
        cameraMode: Int,
        cameraId: String,
        imageFormat: Int,
        size: Size,
        streamUseCase: StreamUseCase,
    ): SurfaceConfig = SurfaceConfig.create(
        SurfaceConfig.getConfigType(imageFormat),
        SurfaceConfig.ConfigSize.PREVIEW,
        streamUseCase,
    )

    override fun getSuggestedStreamSpecs(
        cameraMode: Int,
        cameraId: String,
        existingSurfaces: List<AttachedSurfaceInfo>,
        newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
        videoStabilization: VideoStabilization,
        hasVideoCapture: Boolean,
        isFeatureComboInvocation: Boolean,
        findMaxSupportedFrameRate: Boolean,
    ): SurfaceStreamSpecQueryResult = SurfaceStreamSpecQueryResult(
        newUseCaseConfigsSupportedSizeMap.mapValues { (_, sizes) ->
            StreamSpec.builder(sizes.firstOrNull() ?: STAND_IN_SIZES.first())
                .setDynamicRange(DynamicRange.SDR)
                .build()
        },
        existingSurfaces.associateWith { StreamSpec.builder(it.size).build() },
        FRAME_RATE,
    )

    override fun onCamerasUpdated(cameraIds: List<String>) = Unit
}

/**
 * Defaults every use case merges: no Camera2 options to unpack, and still captures read from the
 * stand-in's frame reader.
 */
private object StandInUseCaseConfigFactory : UseCaseConfigFactory {
    private val frameReaders = ImageReaderProxyProvider { width, height, format, queueDepth, _ ->
        StandInFrameReader(width, height, format, queueDepth)
    }

    override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config =
        MutableOptionsBundle.create().apply {
            insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
            insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig())
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, frameReaders)
                insertOption(ImageCaptureConfig.OPTION_BUFFER_FORMAT, ImageFormat.JPEG)
            }
        }
}

private const val FRAME_RATE = 30
