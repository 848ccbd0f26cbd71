/*
 * Converts instances between the login feature's domain model and the login library's API model,
 * copying the same six fields unchanged in each direction.
 */
package com.pelvitia.panoramax.baba.feature.login.data.mapper

import com.pelvitia.panoramax.baba.lib.login.api.model.Instance

/**
 * The unqualified Instance is the imported library type, so the domain type must be written out in
 * full.
 */
fun com.pelvitia.panoramax.baba.feature.login.domain.model.Instance.toEntity() = Instance(
    url = url,
    logo = logo,
    name = name,
    geoCoverage = geoCoverage,
    license = license,
    isInUse = isInUse
)

fun Instance.toDomain() = com.pelvitia.panoramax.baba.feature.login.domain.model.Instance(
    url = url,
    logo = logo,
    name = name,
    geoCoverage = geoCoverage,
    license = license,
    isInUse = isInUse
)
