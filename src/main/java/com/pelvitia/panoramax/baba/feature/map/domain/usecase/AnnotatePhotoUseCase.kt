/*
 * Guards photo annotation requests before passing them to the annotation repository.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotatePhotoResult
import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotationBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.SemanticTag
import com.pelvitia.panoramax.baba.feature.map.domain.repository.PhotoAnnotationRepository

class AnnotatePhotoUseCase(
    private val photoAnnotationRepository: PhotoAnnotationRepository
) {

    /**
     * An empty tag list returns NoTags and never reaches the repository. Otherwise, the
     * repository's result is returned unchanged, including its failure variants.
     */
    suspend operator fun invoke(
        photoId: String,
        box: AnnotationBox,
        tags: List<SemanticTag>
    ): AnnotatePhotoResult =
        if (tags.isEmpty()) {
            AnnotatePhotoResult.NoTags
        } else {
            photoAnnotationRepository.annotate(photoId, box, tags)
        }
}
