/*
 * Collects the login feature's three Koin modules into one list for loading.
 */
package com.pelvitia.panoramax.baba.feature.login.di

import org.koin.core.module.Module

val loginModules: List<Module> = listOf(
    repositoryModule,
    useCaseModule,
    viewModelModule
)
