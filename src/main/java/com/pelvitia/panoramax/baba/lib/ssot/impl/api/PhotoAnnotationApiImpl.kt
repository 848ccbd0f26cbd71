/*
 * Adapts a user-instance GeoVisio web service to PhotoAnnotationApi, running each call on the
 * injected dispatcher. Both methods pass the service's Result through mapError, so 401 and 404
 * annotation failures become not-logged and picture-not-found errors. Picture size is read from
 * the fetched feature's interior orientation, while annotation creation converts semantic tags to
 * DTOs and discards the response value.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioAnnotationInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioSemanticTagDto
import com.pelvitia.panoramax.baba.lib.remote.api.error.PanoramaxAnnotationException
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.ssot.api.api.PhotoAnnotationApi
import com.pelvitia.panoramax.baba.lib.ssot.api.error.PanoramaxNotLoggedException
import com.pelvitia.panoramax.baba.lib.ssot.api.error.PanoramaxPictureNotFoundException
import com.pelvitia.panoramax.baba.lib.ssot.api.error.PanoramaxPictureSizeUnknownException
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PictureSizeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SemanticTagDso
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

private const val HTTP_UNAUTHORIZED = 401

private const val HTTP_NOT_FOUND = 404

class PhotoAnnotationApiImpl(
    private val userInstanceWebService: UserInstanceGeoVisioCollectionWebService,
    private val dispatcher: CoroutineDispatcher,
) : PhotoAnnotationApi {

    /**
     * Fails with PanoramaxPictureSizeUnknownException when dimensions are missing, have fewer than
     * two entries, or contain any non-positive value; mapCatching turns that throw into a failed
     * Result.
     */
    override suspend fun getPictureSize(photoId: String): Result<PictureSizeDso> =
        withContext(dispatcher) {
            userInstanceWebService.getPicture(photoId)
                .mapError()
                .mapCatching { feature ->
                    // The image's width/height come from the GeoVisio
                    // interior orientation (`sensorArrayDimensions` = [width,
                    // height]).
                    val dimensions = feature.properties.interiorOrientation.sensorArrayDimensions
                        ?.takeIf { it.size >= 2 && it.all { size -> size > 0 } }
                        ?: throw PanoramaxPictureSizeUnknownException()
                    // Entries past the second are ignored, so [4000, 3000, 1] gives width 4000 and
                    // height 3000, while [4000, 0] fails.
                    PictureSizeDso(width = dimensions[0], height = dimensions[1])
                }
        }

    /**
     * The shape list is forwarded unchanged.
     */
    override suspend fun createAnnotation(
        photoId: String,
        shape: List<Int>,
        tags: List<SemanticTagDso>,
    ): Result<Unit> = withContext(dispatcher) {
        userInstanceWebService.createAnnotation(
            pictureId = photoId,
            annotation = GeoVisioAnnotationInputDto(
                shape = shape,
                semantics = tags.map { tag ->
                    GeoVisioSemanticTagDto(key = tag.key, value = tag.value)
                },
            ),
        ).mapError().map { }
    }

    /**
     * Only PanoramaxAnnotationException with status 401 or 404 is replaced, by a new exception
     * built without the original. Any other failure passes through as is.
     */
    private fun <T> Result<T>.mapError(): Result<T> {
        fun Throwable.unwrapped(): Throwable = when (this) {
            is PanoramaxAnnotationException -> when (status) {
                HTTP_UNAUTHORIZED -> PanoramaxNotLoggedException()
                HTTP_NOT_FOUND -> PanoramaxPictureNotFoundException()
                else -> this
            }
            else -> this
        }
        // A success value is re-wrapped unchanged; only failures are rewritten.
        return fold(
            onSuccess = { Result.success(it) },
            onFailure = { Result.failure(it.unwrapped()) },
        )
    }
}
