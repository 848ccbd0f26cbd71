package com.pelvitia.panoramax.baba.feature.sequence.detail.data.mapper

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.Author
import com.pelvitia.panoramax.baba.lib.ssot.api.model.AuthorDso

/** Domain-edge conversion: SSOT DSO -> feature Domain model. */
internal fun AuthorDso.toDomain(): Author = Author(id = id, name = name)
