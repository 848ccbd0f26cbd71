/*
 * Collects the flow of photo link requests and starts the linking mode in the view model for each
 * request, suspending while the flow is collected.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ConsumePhotoLinkRequestUseCase

private suspend fun collectPhotoLinkRequests(
    consumePhotoLinkRequest: ConsumePhotoLinkRequestUseCase,
    model: OsmLinkViewModel,
) {
    consumePhotoLinkRequest().collect { request ->
        model.startFromRequest(request)
    }
}
