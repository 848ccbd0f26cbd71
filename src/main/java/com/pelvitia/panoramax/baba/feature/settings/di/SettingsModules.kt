/*
 * Collects the settings feature's Koin modules so they can be loaded together as one list.
 */
package com.pelvitia.panoramax.baba.feature.settings.di

import org.koin.core.module.Module

val settingsModules: List<Module> = listOf(
    repositoryModule,
    useCaseModule,
    viewModelModule
)
