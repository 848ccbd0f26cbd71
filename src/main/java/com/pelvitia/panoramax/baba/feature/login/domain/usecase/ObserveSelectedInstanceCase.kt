package com.pelvitia.panoramax.baba.feature.login.domain.usecase

import com.pelvitia.panoramax.baba.feature.login.domain.repository.LoginRepository

class ObserveSelectedInstanceCase(
    private val loginRepository: LoginRepository
) {
    /**
     * Nothing is emitted while no instance is selected.
     */
    operator fun invoke() = loginRepository.observeSelectedInstance()
}
