package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.BoundingBox
import com.pelvitia.panoramax.baba.feature.map.domain.model.GetOsmElementsResult
import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElement
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElementSelection
import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

/**
 * Loads the OSM elements inside the current map view and merges them with the
 * previously loaded [current] elements, taking the locations of [photos] into account.
 */
class GetOsmElementsInViewUseCase(
    private val osmLinkRepository: OsmLinkRepository
) {

    suspend operator fun invoke(
        boundingBox: BoundingBox,
        current: List<OsmElement>,
        photos: List<LinkPhoto>
    ): GetOsmElementsResult {
        // Read before fetching, so the merge uses the theme setting in force when the call starts.
        val evChargingOnly = osmLinkRepository.getOptions().evChargingTheme
        // On fetch failure, Error is returned and current is not merged or returned at all.
        val loaded = osmLinkRepository.getElements(boundingBox)
            .getOrElse { return GetOsmElementsResult.Error }
        // Merges new elements into the ones already loaded instead of replacing them, and passes
        // the photo locations to the selection.
        val merged = OsmElementSelection.mergeInView(
            current,
            loaded,
            photos.map { it.location },
            evChargingOnly
        )
        return GetOsmElementsResult.Success(merged)
    }
}
