/*
 * Stand-in for the Camera2 characteristics of a lens of the camera device (see
 * StandInCameraConfig.kt): what a real back lens reports to camera-pipe (facing, orientation,
 * hardware level, sizes, focal length, flash unit, zoom range, 3A modes), with the request and
 * result keys it supports.
 */
package standin.camera

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata as Camera2Metadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.impl.CameraMetadataNative
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Rational
import android.util.SizeF
import androidx.camera.camera2.pipe.CameraExtensionMetadata
import androidx.camera.camera2.pipe.CameraId
import androidx.camera.camera2.pipe.CameraMetadata
import androidx.camera.camera2.pipe.Metadata
import kotlin.reflect.KClass

private const val SENSOR_ORIENTATION_DEGREES = 90
private const val MAX_ZOOM_RATIO = 8f
private const val FRAME_DURATION_NS = 33_333_333L
private val SENSOR_SIZE_MM = SizeF(5.6f, 4.2f)

// Camera HAL formats of the streams (JPEG blob, implementation-defined, YUV 420).
private const val HAL_FORMAT_BLOB = 0x21
private const val HAL_FORMAT_IMPLEMENTATION_DEFINED = 0x22
private const val HAL_FORMAT_YCBCR_420_888 = 0x23

/**
 * Every characteristic is fixed here except the flash unit, the AE modes that follow from it, and
 * the focal length, which all come from the lens. So each lens reports the same sensor, sizes, 3A
 * modes and ranges, whereas on a device Camera2 reports what its hardware has.
 */
internal class StandInCameraMetadata(private val lens: StandInLens) : CameraMetadata {
    private val characteristics: Map<CameraCharacteristics.Key<*>, Any> = mapOf(
        CameraCharacteristics.LENS_FACING to Camera2Metadata.LENS_FACING_BACK,
        CameraCharacteristics.SENSOR_ORIENTATION to SENSOR_ORIENTATION_DEGREES,
        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL to Camera2Metadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL,
        CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES to
            intArrayOf(Camera2Metadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE),
        CameraCharacteristics.FLASH_INFO_AVAILABLE to lens.hasFlashUnit,
        CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE to Range(1f, MAX_ZOOM_RATIO),
        CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM to MAX_ZOOM_RATIO,
        CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE to
            Rect(0, 0, STAND_IN_SIZES.first().width, STAND_IN_SIZES.first().height),
        CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE to STAND_IN_SIZES.first(),
        CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE to SENSOR_SIZE_MM,
        CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS to floatArrayOf(lens.focalLengthMm),
        CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE to 10f,
        CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES to intArrayOf(
            Camera2Metadata.CONTROL_AF_MODE_OFF,
            Camera2Metadata.CONTROL_AF_MODE_AUTO,
            Camera2Metadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE,
        ),
        CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES to if (lens.hasFlashUnit) {
            intArrayOf(
                Camera2Metadata.CONTROL_AE_MODE_OFF,
                Camera2Metadata.CONTROL_AE_MODE_ON,
                Camera2Metadata.CONTROL_AE_MODE_ON_AUTO_FLASH,
                Camera2Metadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH,
            )
        } else {
            intArrayOf(Camera2Metadata.CONTROL_AE_MODE_OFF, Camera2Metadata.CONTROL_AE_MODE_ON)
        },
        CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES to
            intArrayOf(Camera2Metadata.CONTROL_AWB_MODE_OFF, Camera2Metadata.CONTROL_AWB_MODE_AUTO),
        CameraCharacteristics.CONTROL_MAX_REGIONS_AE to 1,
        CameraCharacteristics.CONTROL_MAX_REGIONS_AF to 1,
        CameraCharacteristics.CONTROL_MAX_REGIONS_AWB to 0,
        CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE to Range(0, 0),
        CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP to Rational(1, 3),
        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES to arrayOf(Range(15, 30), Range(30, 30)),
        CameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT to 1,
        CameraCharacteristics.REQUEST_PIPELINE_MAX_DEPTH to 4.toByte(),
        CameraCharacteristics.SYNC_MAX_LATENCY to Camera2Metadata.SYNC_MAX_LATENCY_PER_FRAME_CONTROL,
        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP to streamConfigurationMap(),
    )

    override fun <T> get(key: CameraCharacteristics.Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return characteristics[key] as T?
    }

    override fun <T> getOrDefault(key: CameraCharacteristics.Key<T>, default: T): T = get(key) ?: default

    /**
     * Camera-pipe's own Metadata keys are never held here: get gives null and getOrDefault gives
     * the default for every key, whereas camera-pipe's Camera2 metadata looks them up in the map
     * it was built with.
     */
    override fun <T> get(key: Metadata.Key<T>): T? = null

    override fun <T> getOrDefault(key: Metadata.Key<T>, default: T): T = default

    override val camera: CameraId = CameraId(lens.id)

    override val isRedacted: Boolean = false

    override val keys: Set<CameraCharacteristics.Key<*>> = characteristics.keys

    override val requestKeys: Set<CaptureRequest.Key<*>> = SUPPORTED_REQUEST_KEYS

    override val resultKeys: Set<CaptureResult.Key<*>> = SUPPORTED_RESULT_KEYS

    /**
     * Session keys, session characteristics, physical cameras, physical request keys and
     * extensions are all empty here, so the lens acts as a single camera with none of them;
     * camera-pipe's Camera2 metadata reads these from the device's characteristics.
     */
    override val sessionKeys: Set<CaptureRequest.Key<*>> = emptySet()

    override val sessionCharacteristicsKeys: Set<CameraCharacteristics.Key<*>> = emptySet()

    override val physicalCameraIds: Set<CameraId> = emptySet()

    override val physicalRequestKeys: Set<CaptureRequest.Key<*>> = emptySet()

    override val supportedExtensions: Set<Int> = emptySet()

    override suspend fun getPhysicalMetadata(cameraId: CameraId): CameraMetadata = awaitPhysicalMetadata(cameraId)

    override fun awaitPhysicalMetadata(cameraId: CameraId): CameraMetadata =
        throw IllegalArgumentException("The stand-in lens ${lens.id} has no physical camera $cameraId")

    override suspend fun getExtensionMetadata(extension: Int): CameraExtensionMetadata = awaitExtensionMetadata(extension)

    override fun awaitExtensionMetadata(extension: Int): CameraExtensionMetadata =
        throw IllegalArgumentException("The stand-in lens ${lens.id} has no camera extension")

    /** Camera2's own characteristics object, for readers that ask for it; its values are the above. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> unwrapAs(type: KClass<T>): T? =
        if (type == CameraCharacteristics::class) camera2Characteristics as T else null

    private val camera2Characteristics by lazy {
        CameraCharacteristics(
            CameraMetadataNative().apply { characteristics.forEach { (key, value) -> setAny(key, value) } },
        )
    }
}

@Suppress("UNCHECKED_CAST")
private fun CameraMetadataNative.setAny(key: CameraCharacteristics.Key<*>, value: Any) =
    set(key as CameraCharacteristics.Key<Any>, value)

private fun streamConfigurationMap(): StreamConfigurationMap {
    val formats = listOf(HAL_FORMAT_BLOB, HAL_FORMAT_IMPLEMENTATION_DEFINED, HAL_FORMAT_YCBCR_420_888)
    val configurations = formats.flatMap { format ->
        STAND_IN_SIZES.map { StreamConfiguration(format, it.width, it.height, false) }
    }.toTypedArray()
    val durations = formats.flatMap { format ->
        STAND_IN_SIZES.map { StreamConfigurationDuration(format, it.width, it.height, FRAME_DURATION_NS) }
    }.toTypedArray()
    val stalls = STAND_IN_SIZES.map {
        StreamConfigurationDuration(HAL_FORMAT_BLOB, it.width, it.height, FRAME_DURATION_NS)
    }.toTypedArray()
    return StreamConfigurationMap(
        configurations, durations, stalls,
        null, null, null, // depth
        null, null, null, // dynamic depth
        null, null, null, // HEIC
        null, null, null, // JPEG/R
        null, null, // high-speed video, reprocessing
        false,
    )
}

private val SUPPORTED_REQUEST_KEYS: Set<CaptureRequest.Key<*>> = setOf(
    CaptureRequest.CONTROL_MODE,
    CaptureRequest.CONTROL_CAPTURE_INTENT,
    CaptureRequest.CONTROL_AE_MODE,
    CaptureRequest.CONTROL_AE_LOCK,
    CaptureRequest.CONTROL_AE_REGIONS,
    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
    CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
    CaptureRequest.CONTROL_AF_MODE,
    CaptureRequest.CONTROL_AF_REGIONS,
    CaptureRequest.CONTROL_AF_TRIGGER,
    CaptureRequest.CONTROL_AWB_MODE,
    CaptureRequest.CONTROL_AWB_LOCK,
    CaptureRequest.CONTROL_ZOOM_RATIO,
    CaptureRequest.SCALER_CROP_REGION,
    CaptureRequest.FLASH_MODE,
    CaptureRequest.LENS_FOCUS_DISTANCE,
    CaptureRequest.JPEG_ORIENTATION,
    CaptureRequest.JPEG_QUALITY,
)

private val SUPPORTED_RESULT_KEYS: Set<CaptureResult.Key<*>> = setOf(
    CaptureResult.SENSOR_TIMESTAMP,
    CaptureResult.CONTROL_AE_STATE,
    CaptureResult.CONTROL_AF_STATE,
    CaptureResult.CONTROL_AWB_STATE,
    CaptureResult.FLASH_STATE,
    CaptureResult.CONTROL_AE_MODE,
    CaptureResult.CONTROL_AF_MODE,
    CaptureResult.CONTROL_AWB_MODE,
    CaptureResult.CONTROL_ZOOM_RATIO,
    CaptureResult.SCALER_CROP_REGION,
    CaptureResult.FLASH_MODE,
    CaptureResult.LENS_FOCUS_DISTANCE,
)
