/*
 * Suspending use case that forwards the chosen instance to the repository and returns its Result,
 * so callers see whether the call succeeded.
 */
package com.pelvitia.panoramax.baba.feature.login.domain.usecase

import com.pelvitia.panoramax.baba.feature.login.domain.model.Instance
import com.pelvitia.panoramax.baba.feature.login.domain.repository.LoginRepository

class SetInstanceUseCase(
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke(instance: Instance) = loginRepository.setInstance(instance)
}
