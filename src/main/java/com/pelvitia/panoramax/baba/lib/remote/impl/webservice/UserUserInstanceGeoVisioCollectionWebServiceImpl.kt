/*
 * Calls the signed-in user's GeoVisio instance over HTTP to create, fill and complete upload sets,
 * list that user's upload sets and collections, fetch a picture and annotate it. Each method gets
 * a client from the provider on every call, sends one request and wraps the whole call in
 * runCatching, so network, decoding and thrown status errors all come back as a failed Result.
 * Photos are posted to a set by the id in their input DTO, and completeUploadSet takes that same
 * id.
 */
package com.pelvitia.panoramax.baba.lib.remote.impl.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioAnnotationDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioAnnotationInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioCollectionsDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioFeatureDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioUploadSetDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioUploadSetInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioUploadSetsDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisoUploadSetPhotoInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.UploadPhotoErrorDto
import com.pelvitia.panoramax.baba.lib.remote.api.error.PanoramaxAnnotationException
import com.pelvitia.panoramax.baba.lib.remote.api.error.UploadPhotoException
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.impl.client.UserInstanceHttpClientProvider

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType.Application
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import kotlinx.serialization.json.Json

class UserUserInstanceGeoVisioCollectionWebServiceImpl(
    private val userInstanceHttpClientProvider: UserInstanceHttpClientProvider
) : GeoVisioCollectionWebServiceImpl(userInstanceHttpClientProvider),
    UserInstanceGeoVisioCollectionWebService {


    /**
     * Posts the input as JSON, and body() decodes the reply into GeoVisioUploadSetDto. The status
     * is not checked here, so an error reply surfaces only if decoding or the client fails.
     */
    override suspend fun createUploadSet(uploadSetInputDto: GeoVisioUploadSetInputDto): Result<GeoVisioUploadSetDto> =
        runCatching {
            val httpClient = userInstanceHttpClientProvider()
            httpClient.post("/api/upload_sets") {
                contentType(Application.Json)
                setBody(uploadSetInputDto)
            }.body()
        }

    override suspend fun uploadPhoto(
        bytes: ByteArray,
        photoInputDto: GeoVisoUploadSetPhotoInputDto,
    ): Result<Unit> =
        runCatching {
            val httpClient = userInstanceHttpClientProvider()
            // The bytes go as multipart form data to the set named by photoInputDto.uploadSetId.
            // The result is Result.success(Unit) for any success status and also for 409.
            val response = httpClient.submitFormWithBinaryData(
                url = "/api/upload_sets/${photoInputDto.uploadSetId}/files",
                formData = createPhotoFormData(photoInputDto.position, bytes)
            )
            // A conflict means the photo was already uploaded
            if (!response.status.isSuccess() &&
                response.status != HttpStatusCode.Conflict
            ) {
                // The body text is read once and reused both for decoding and for the fallback
                // exception.
                val bodyError = response.bodyAsText()
                // A body that does not parse as UploadPhotoErrorDto becomes null instead of
                // failing the call.
                val uploadError = try {
                    Json.decodeFromString<UploadPhotoErrorDto>(bodyError)
                } catch (e: Throwable) {
                    null
                }
                // A 400 with a parseable error body gives UploadPhotoException, while a 500 with
                // plain text gives ResponseException holding that text. runCatching turns either
                // one into the failure.
                throw uploadError?.let { UploadPhotoException(uploadError) }
                    ?: ResponseException(response, bodyError)
            }
        }

    override suspend fun completeUploadSet(uploadSetId: String): Result<GeoVisioUploadSetDto> =
        runCatching {
            val httpClient = userInstanceHttpClientProvider()
            // Sends only the JSON content type and no body, then decodes the returned set.
            httpClient.post("/api/upload_sets/$uploadSetId/complete") {
                contentType(Application.Json)
            }.body()
        }

    override suspend fun getUploadSets(): Result<GeoVisioUploadSetsDto> = runCatching {
        val httpClient = userInstanceHttpClientProvider()
        httpClient.get("/api/users/me/upload_sets") {
            contentType(Application.Json)
        }.body()
    }


    override suspend fun getCatalogPaging(
        userId: String,
        limit: Int,
        url: String?
    ): Result<GeoVisioCollectionsDto> = runCatching {
        val httpClient = userInstanceHttpClientProvider()
        // A non-null url replaces the built path entirely, so userId and limit are ignored.
        // Without it, a limit of 20 gives a request for api/users/{userId}/collection?limit=20.
        httpClient.get(url ?: "api/users/${userId}/collection?limit=${limit}") {
            contentType(Application.Json)
        }.body<GeoVisioCollectionsDto>()
    }

    override suspend fun getPicture(pictureId: String): Result<GeoVisioFeatureDto> =
        runCatching {
            val httpClient = userInstanceHttpClientProvider()
            val response = httpClient.get("api/pictures/${pictureId}") {
            }
            // The status is checked before decoding, so the failure carries the real code. For
            // example, a 404 gives PanoramaxAnnotationException(404, body text) instead of a
            // decoding error.
            if (response.status.isSuccess()) {
                response.body<GeoVisioFeatureDto>()
            } else {
                throw PanoramaxAnnotationException(
                    response.status.value,
                    response.bodyAsText()
                )
            }
        }

    override suspend fun createAnnotation(
        pictureId: String,
        annotation: GeoVisioAnnotationInputDto
    ): Result<GeoVisioAnnotationDto> =
        runCatching {
            val httpClient = userInstanceHttpClientProvider()
            // The annotation is posted as JSON and the reply is handled with the same status check
            // as getPicture.
            val response = httpClient.post("api/pictures/${pictureId}/annotations") {
                contentType(Application.Json)
                setBody(annotation)
            }
            if (response.status.isSuccess()) {
                response.body<GeoVisioAnnotationDto>()
            } else {
                throw PanoramaxAnnotationException(
                    response.status.value,
                    response.bodyAsText()
                )
            }
        }

    /**
     * Builds a single part named "file" with a JPEG content type. position only affects the file
     * name, so position 3 gives picture_3.jpg.
     */
    private fun createPhotoFormData(position: Int, bytes: ByteArray): List<PartData> =
        formData {
            append(
                "file",
                bytes,
                Headers.build {
                    append(HttpHeaders.ContentType, "image/jpg")
                    append(HttpHeaders.ContentDisposition, "filename=\"picture_${position}.jpg\"")
                },
            )
        }

}
