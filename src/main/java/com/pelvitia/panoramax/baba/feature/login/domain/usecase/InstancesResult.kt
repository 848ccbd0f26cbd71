/*
 * Outcome of observing instances: either the loaded instance list or an error reason, so callers
 * can branch exhaustively with when.
 */
package com.pelvitia.panoramax.baba.feature.login.domain.usecase

import com.pelvitia.panoramax.baba.feature.login.domain.model.ErrorReason
import com.pelvitia.panoramax.baba.feature.login.domain.model.Instance

sealed interface InstancesResult {
    data class Success(val instances: List<Instance>) : InstancesResult
    data class Error(val reason: ErrorReason) : InstancesResult
}
