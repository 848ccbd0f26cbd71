/*
 * Maps photo DSOs to map pin photos, one slot per input photo, in order.
 */
package com.pelvitia.panoramax.baba.feature.map.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.PinPhoto
import com.pelvitia.panoramax.baba.lib.ssot.api.model.PhotoDso

// Photos without a location map to null entries.
fun List<PhotoDso>.toPinPhoto(): List<PinPhoto?> = map { it.toPinPhoto() }

private fun PhotoDso.toPinPhoto(): PinPhoto? {
    // The elvis return exits before PinPhoto is built.
    return PinPhoto(
        id = id,
        direction = direction,
        location = location?.toDomain() ?: return null,
    )
}
