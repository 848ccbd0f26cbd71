/*
 * Declares annotation calls on a photo: one creates an annotation from an integer shape list and
 * semantic tags, the other reads the picture size, and both report failure through Result.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.PictureSizeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SemanticTagDso

interface PhotoAnnotationApi {
    suspend fun createAnnotation(
        photoId: String,
        shape: List<Int>,
        tags: List<SemanticTagDso>
    ): Result<Unit>

    suspend fun getPictureSize(
        photoId: String
    ): Result<PictureSizeDso>
}
