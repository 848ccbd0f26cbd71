/*
 * Fetches OSM elements for linking in one sequential pass. It reads the EV charging option once,
 * then queries every bounding box derived from the photo locations in order. It stops at the first
 * failed box, otherwise narrowing the combined list with the same locations.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.model.GetOsmElementsResult
import com.pelvitia.panoramax.baba.feature.map.domain.model.LinkPhoto
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElement
import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmElementSelection
import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

/**
 * Loads the OSM elements linkable to [photos], fetching elements box by box
 * around the photo locations and keeping the nearest ones.
 */
class GetOsmElementsAroundPhotosUseCase(
    private val osmLinkRepository: OsmLinkRepository
) {

    suspend operator fun invoke(photos: List<LinkPhoto>): GetOsmElementsResult {
        val locations = photos.map { it.location }
        // Read once per call, so an option change during the fetch loop does not affect this run.
        val evChargingOnly = osmLinkRepository.getOptions().evChargingTheme
        val elements = mutableListOf<OsmElement>()
        for (boundingBox in OsmElementSelection.boundingBoxes(locations)) {
            val result = osmLinkRepository.getElements(boundingBox)
            // A failure in any box discards elements already gathered and returns Error; partial
            // results are never returned.
            val boxElements = result.getOrElse { return GetOsmElementsResult.Error }
            // Nothing is deduplicated here, so an element returned for two boxes appears twice in
            // the list given to nearest.
            elements.addAll(boxElements)
        }
        return GetOsmElementsResult.Success(OsmElementSelection.nearest(elements, locations, evChargingOnly))
    }
}
