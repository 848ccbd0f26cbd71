/*
 * Closed set of sequence publish states, so a when over it can be exhaustive; only Failure and
 * Sending carry a count of photos already published.
 */
package com.pelvitia.panoramax.baba.core.ui.model

sealed interface SequencePublishStatusUiModel {
    data object Hidden : SequencePublishStatusUiModel

    data object NotSubmitted : SequencePublishStatusUiModel

    data object Published : SequencePublishStatusUiModel
    data class Failure(val totalPhotosPublished: Int) : SequencePublishStatusUiModel

    data class Sending(val totalPhotosPublished: Int) : SequencePublishStatusUiModel

    data object Waiting : SequencePublishStatusUiModel

    data object WaitingForProcess : SequencePublishStatusUiModel
}
