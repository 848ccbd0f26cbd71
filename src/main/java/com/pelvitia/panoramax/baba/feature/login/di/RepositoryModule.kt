/*
 * Registers one shared login repository in Koin, reachable under its interface type.
 */
package com.pelvitia.panoramax.baba.feature.login.di

import com.pelvitia.panoramax.baba.feature.login.data.repository.LoginRepositoryImpl
import com.pelvitia.panoramax.baba.feature.login.domain.repository.LoginRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule: Module = module {
    single {
        // Both arguments are resolved by type from the Koin graph when the single is first
        // requested.
        LoginRepositoryImpl(
            get(),
            get()
        )
    } bind LoginRepository::class
}
