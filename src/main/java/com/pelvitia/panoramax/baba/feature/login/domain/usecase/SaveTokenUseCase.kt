/*
 * Suspending use case that forwards a token to the repository and returns its Result.
 */
package com.pelvitia.panoramax.baba.feature.login.domain.usecase

import com.pelvitia.panoramax.baba.feature.login.domain.repository.LoginRepository

class SaveTokenUseCase(
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke(token: String) = loginRepository.saveToken(token)
}
