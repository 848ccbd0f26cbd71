/*
 * Converts a login-library instance into the settings domain Instance.
 */
package com.pelvitia.panoramax.baba.feature.settings.data.mapper

import com.pelvitia.panoramax.baba.feature.settings.domain.model.Instance
import com.pelvitia.panoramax.baba.lib.login.api.model.Instance as LoginInstance

/**
 * The arguments are positional, so they depend on the order of Instance's constructor parameters.
 */
internal fun LoginInstance.toDomain() = Instance(logo, name, geoCoverage, license)
