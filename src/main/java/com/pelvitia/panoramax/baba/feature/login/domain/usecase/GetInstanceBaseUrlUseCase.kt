/*
 * Suspending use case that returns the repository's instance base URL unchanged, adding no logic
 * of its own.
 */
package com.pelvitia.panoramax.baba.feature.login.domain.usecase

import com.pelvitia.panoramax.baba.feature.login.domain.repository.LoginRepository

class GetInstanceBaseUrlUseCase(
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke() = loginRepository.getInstanceBaseUrl()
}
