package com.pelvitia.panoramax.baba.feature.login.domain.usecase

import com.pelvitia.panoramax.baba.feature.login.domain.repository.LoginRepository

class ObserveSelectedInstanceCase(
    private val loginRepository: LoginRepository
) {
    /**
     * Elements are nullable, so collectors must handle having no selected instance.
     */
    operator fun invoke() = loginRepository.observeSelectedInstance()
}
