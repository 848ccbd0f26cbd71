/*
 * Forwards the enabled flag to OsmLinkRepository.setEvChargingTheme in a suspend call and returns
 * its result.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.usecase

import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository

class SetOsmEvChargingThemeUseCase(private val osmLinkRepository: OsmLinkRepository) {
    suspend operator fun invoke(enabled: Boolean) = osmLinkRepository.setEvChargingTheme(enabled)
}
