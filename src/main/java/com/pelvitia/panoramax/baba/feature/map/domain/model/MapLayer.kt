/*
 * Three map layer choices, with ordinal values 0 to 2 in declared order.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

enum class MapLayer {
    PANORAMAX,
    USER_INSTANCE,
    LOCAL
}
