package com.pelvitia.panoramax.baba.feature.sequence.detail.data.mapper

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LatLngDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LatitudeDso
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LongitudeDso

/** Domain-edge conversion: SSOT DSO -> feature Domain model. */
internal fun LatLngDso.toDomain(): LatLng = LatLng(latitude = latitude.value, longitude = longitude.value)

/** Domain-edge conversion: feature Domain model -> SSOT DSO. */
internal fun LatLng.toDso(): LatLngDso = LatLngDso(LatitudeDso(latitude), LongitudeDso(longitude))
