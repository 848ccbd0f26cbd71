/*
 * Turns each repository emission of the instance list into an InstancesResult, mapping failures to
 * an error reason instead of passing exceptions on to collectors.
 */
package com.pelvitia.panoramax.baba.feature.login.domain.usecase

import com.pelvitia.panoramax.baba.feature.login.domain.model.ErrorReason
import com.pelvitia.panoramax.baba.feature.login.domain.repository.LoginRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveInstancesUseCase(
    private val loginRepository: LoginRepository,
) {
    operator fun invoke(): Flow<InstancesResult> = loginRepository.observeInstances().map { result ->
        result.exceptionOrNull()?.let { exception ->
            when {
                // An UnknownHostException becomes INTERNET and any other exception becomes OTHER;
                // with no exception, the getOrThrow call below cannot throw and yields the list.
                exception.isNotInternet() -> {
                    InstancesResult.Error(ErrorReason.INTERNET)
                }
                else -> {
                    InstancesResult.Error(ErrorReason.OTHER)
                }
            }
        } ?: InstancesResult.Success(result.getOrThrow())
    }
}
