/*
 * Converts an author DSO into the domain Author by copying its id and name.
 */
package com.pelvitia.panoramax.baba.feature.map.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.Author
import com.pelvitia.panoramax.baba.lib.ssot.api.model.AuthorDso

fun AuthorDso.toDomain(): Author {
    return Author(
        id = id,
        name = name,
    )
}
