/*
 * Registers the settings repositories with Koin as singletons, each exposed under its domain
 * interface so callers depend only on that interface.
 */
package com.pelvitia.panoramax.baba.feature.settings.di

import com.pelvitia.panoramax.baba.feature.settings.data.repository.LogRepositoryImpl
import com.pelvitia.panoramax.baba.feature.settings.data.repository.SettingsRepositoryImpl
import com.pelvitia.panoramax.baba.feature.settings.domain.repository.LogRepository
import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // Its three constructor arguments are resolved by type from the loaded modules when the
    // repository is first requested.
    single { SettingsRepositoryImpl(get(), get(), get()) } bind SettingsRepository::class
    single { LogRepositoryImpl() } bind LogRepository::class
}
