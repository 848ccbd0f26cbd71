/*
 * Stand-in for the camera device behind CameraX. No camera exists on this host (the app runs under
 * Robolectric), so CameraX keeps its Camera2 implementation (camera-camera2 over camera-pipe, as
 * the project's Camera2 interop needs) and only the device under it is replaced, through
 * camera-pipe's camera backend: two back lenses (a standard one with a flash unit and an
 * ultra-wide one) that report their characteristics, accept capture sessions and answer every
 * request with a capture result, and a still capture with a plain JPEG frame, from which CameraX's
 * own ImageCapture writes the photo with the capture's metadata (location), as with a real camera.
 * Named by the manifest's MetadataHolderService meta-data, or handed to
 * ProcessCameraProvider.configureInstance.
 */
package standin.camera

import android.graphics.ImageFormat
import android.util.Size
import androidx.camera.camera2.Camera2Config
import androidx.camera.camera2.pipe.CameraPipe
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.UseCaseConfigFactory

/** One lens of the stand-in device. */
internal data class StandInLens(
    val id: String,
    val focalLengthMm: Float,
    val hasFlashUnit: Boolean,
)

internal val STAND_IN_LENSES = listOf(
    StandInLens(id = "0", focalLengthMm = 4.3f, hasFlashUnit = true),
    StandInLens(id = "2", focalLengthMm = 2.58f, hasFlashUnit = false),
)

/** Output sizes of every lens, largest first (4:3, 16:9, 4:3, 4:3). */
internal val STAND_IN_SIZES = listOf(Size(1600, 1200), Size(1280, 720), Size(640, 480), Size(320, 240))

class StandInCameraConfigProvider : CameraXConfig.Provider {
    override fun getCameraXConfig(): CameraXConfig {
        val camera2 = Camera2Config.defaultConfig()
        val camera2UseCaseConfigs = camera2.getUseCaseConfigFactoryProvider(null)!!
        return CameraXConfig.Builder.fromConfig(camera2)
            .setCameraFactoryProvider { context, threadConfig, selector, startupTimeout, cameraXConfig, streamSpecs ->
                val cameraPipe = CameraPipe(
                    CameraPipe.Config(
                        appContext = context.applicationContext,
                        cameraBackendConfig = CameraPipe.CameraBackendConfig(internalBackend = StandInCameraBackend()),
                    ),
                )
                StandInCameraFactory(
                    Camera2Config.from(cameraPipe, context, threadConfig).getCameraFactoryProvider(null)!!
                        .newInstance(context, threadConfig, selector, startupTimeout, cameraXConfig, streamSpecs),
                )
            }
            .setUseCaseConfigFactoryProvider { context ->
                StandInUseCaseConfigFactory(camera2UseCaseConfigs.newInstance(context))
            }
            .build()
    }
}

/**
 * Camera2's camera factory over the stand-in backend. Camera2 watches the platform's camera list
 * for lenses that come and go; the stand-in's lenses are always there.
 */
private class StandInCameraFactory(private val camera2: CameraFactory) : CameraFactory by camera2 {
    override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> =
        ConstantObservable.withValue(STAND_IN_LENSES.map { CameraIdentifier.Factory.create(it.id) })
}

/** Camera2's use case defaults, with still captures read from the stand-in's frame reader. */
private class StandInUseCaseConfigFactory(private val camera2: UseCaseConfigFactory) : UseCaseConfigFactory {
    private val frameReaders = ImageReaderProxyProvider { width, height, format, queueDepth, _ ->
        StandInFrameReader(width, height, format, queueDepth)
    }

    override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config? {
        val config = camera2.getConfig(captureType, captureMode)
        if (captureType != UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) return config
        return MutableOptionsBundle.from(config ?: MutableOptionsBundle.create()).apply {
            insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, frameReaders)
            insertOption(ImageCaptureConfig.OPTION_BUFFER_FORMAT, ImageFormat.JPEG)
        }
    }
}
