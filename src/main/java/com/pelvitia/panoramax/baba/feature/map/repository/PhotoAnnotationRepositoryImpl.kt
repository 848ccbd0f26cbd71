/*
 * Builds an AnnotatePhotoResult from two PhotoAnnotationApi calls made in order: it first fetches
 * the picture size, then creates the annotation. A failure from either call goes through the same
 * exception-to-result mapping.
 */
package com.pelvitia.panoramax.baba.feature.map.repository

import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotatePhotoResult
import com.pelvitia.panoramax.baba.feature.map.domain.model.AnnotationBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.PanoramaxAnnotation
import com.pelvitia.panoramax.baba.feature.map.domain.model.SemanticTag
import com.pelvitia.panoramax.baba.feature.map.domain.repository.PhotoAnnotationRepository
import com.pelvitia.panoramax.baba.lib.ssot.api.api.PhotoAnnotationApi
import com.pelvitia.panoramax.baba.lib.ssot.api.error.PanoramaxNotLoggedException
import com.pelvitia.panoramax.baba.lib.ssot.api.error.PanoramaxPictureNotFoundException
import com.pelvitia.panoramax.baba.lib.ssot.api.model.SemanticTagDso

class PhotoAnnotationRepositoryImpl(
  private val photoAnnotationApi: PhotoAnnotationApi,
) : PhotoAnnotationRepository {

  override suspend fun annotate(
    photoId: String,
    box: AnnotationBox,
    tags: List<SemanticTag>,
  ): AnnotatePhotoResult {
    val sizeResult = photoAnnotationApi.getPictureSize(photoId)
    // If the size lookup failed, the method returns here, so createAnnotation is never called.
    sizeResult.exceptionOrNull()?.let { return it.toResult() }
    val size = sizeResult.getOrThrow()
    // The box is converted to a pixel shape using the picture's width and height. A null shape
    // means InvalidShape is returned and no annotation request is sent.
    val shape = PanoramaxAnnotation.pixelShape(box, size.width, size.height)
      ?: return AnnotatePhotoResult.InvalidShape
    val result = photoAnnotationApi.createAnnotation(
      photoId,
      shape,
      tags.map { SemanticTagDso(it.key, it.value) },
    )
    return result.fold(
      onSuccess = { AnnotatePhotoResult.Success },
      onFailure = { it.toResult() },
    )
  }

  /**
   * Only the not-logged and picture-not-found exceptions get their own results. Every other
   * failure becomes Error.
   */
  private fun Throwable.toResult() = when (this) {
    is PanoramaxNotLoggedException -> AnnotatePhotoResult.NotLogged
    is PanoramaxPictureNotFoundException -> AnnotatePhotoResult.NotOnUserInstance
    else -> AnnotatePhotoResult.Error
  }
}
