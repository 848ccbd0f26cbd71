/*
 * Defines how a tagged box on a photo is submitted, with the outcome reported as an
 * AnnotatePhotoResult.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.repository

import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotatePhotoResult
import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotationBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.SemanticTag

interface PhotoAnnotationRepository {

    /**
     * AnnotatePhotoUseCase only calls this with a non-empty tag list.
     */
    suspend fun annotate(
        photoId: String,
        box: AnnotationBox,
        tags: List<SemanticTag>
    ): AnnotatePhotoResult
}
