/*
 * Emits a GoBack event on the view model's _event flow.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

internal suspend fun SequenceDetailViewModel.emitGoBack() {
    _event.emit(SequenceDetailEvent.GoBack)
}
