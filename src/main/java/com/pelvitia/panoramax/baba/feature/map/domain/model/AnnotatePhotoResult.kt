/*
 * Closed set of annotation outcomes, each a singleton object, so a when over this type needs no
 * else branch and compares cases by identity.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

sealed interface AnnotatePhotoResult {
    data object Success : AnnotatePhotoResult
    data object NotLogged : AnnotatePhotoResult
    data object NotOnUserInstance : AnnotatePhotoResult
    data object Error : AnnotatePhotoResult
    data object NoTags : AnnotatePhotoResult
    data object InvalidShape : AnnotatePhotoResult
}
