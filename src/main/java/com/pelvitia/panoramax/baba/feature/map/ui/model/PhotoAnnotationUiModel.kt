package com.pelvitia.panoramax.baba.feature.map.ui.model

/** The annotate-photo panel: which photo, the element label shown for it, and the tags text
 *  being edited. [isSending] is true while the annotation is being sent. */
data class PhotoAnnotationUiModel(
    val photoId: String,
    val imageUrl: String?,
    val elementLabel: String?,
    val tagsText: String,
    val isSending: Boolean,
)
