/*
 * Adds per-user calls to the collection reads. They cover a user's catalog fetched in pages,
 * listing upload sets, and creating and then completing one by id. They also cover uploading a
 * photo, looking up a picture by id, and attaching an annotation to a picture. Every call suspends
 * and returns a Result, so callers inspect failures rather than catch them.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioAnnotationDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioAnnotationInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioCollectionsDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioFeatureDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioUploadSetDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioUploadSetInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioUploadSetsDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisoUploadSetPhotoInputDto

interface UserInstanceGeoVisioCollectionWebService : GeoVisioCollectionWebService {
    suspend fun getCatalogPaging(
        userId: String,
        limit: Int,
        url: String?,
    ): Result<GeoVisioCollectionsDto>

    suspend fun getUploadSets(): Result<GeoVisioUploadSetsDto>

    suspend fun createUploadSet(uploadSetInputDto: GeoVisioUploadSetInputDto): Result<GeoVisioUploadSetDto>

    suspend fun completeUploadSet(uploadSetId: String): Result<GeoVisioUploadSetDto>

    /**
     * The photo's raw bytes travel beside its input DTO, and the Result carries only success or
     * failure.
     */
    suspend fun uploadPhoto(
        bytes: ByteArray,
        photoInputDto: GeoVisoUploadSetPhotoInputDto,
    ): Result<Unit>

    suspend fun getPicture(pictureId: String): Result<GeoVisioFeatureDto>

    suspend fun createAnnotation(
        pictureId: String,
        annotation: GeoVisioAnnotationInputDto,
    ): Result<GeoVisioAnnotationDto>
}
