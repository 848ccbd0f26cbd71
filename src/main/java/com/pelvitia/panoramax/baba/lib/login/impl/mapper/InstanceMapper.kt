/*
 * Converts between the public Instance model and the serializable InstanceEntity. toEntity drops
 * isInUse, so toModel must be given that flag by its caller, since the stored entity cannot supply
 * it.
 */
package com.pelvitia.panoramax.baba.lib.login.impl.mapper

import com.pelvitia.panoramax.baba.lib.login.api.model.Instance
import com.pelvitia.panoramax.baba.lib.login.impl.model.InstanceEntity

fun Instance.toEntity() =
    InstanceEntity(
        url = url,
        logo = logo,
        name = name,
        geoCoverage = geoCoverage,
        license = license,
    )

fun InstanceEntity.toModel(isInUse: Boolean) =
    Instance(
        url = url,
        logo = logo,
        name = name,
        geoCoverage = geoCoverage,
        license = license,
        isInUse = isInUse,
    )
