/*
 * Maps each domain ErrorReason one-to-one to the same-named UI constant.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.ErrorReason
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.ErrorReasonUiModel

fun ErrorReason.toUiModel(): ErrorReasonUiModel {
    // Because this when is an expression with no else branch, an unmapped new ErrorReason fails
    // compilation.
    return when (this) {
        ErrorReason.INTERNET -> ErrorReasonUiModel.INTERNET
        ErrorReason.OTHER -> ErrorReasonUiModel.OTHER
    }

}
