/*
 * Tells whether the stored EV charging theme option equals the given enabled flag.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import com.pelvitia.panoramax.baba.feature.map.domain.model.OsmLinkOptions

private suspend fun matchesEvChargingTheme(
    options: OsmLinkOptions,
    enabled: Boolean,
): Boolean = options.evChargingTheme == enabled
