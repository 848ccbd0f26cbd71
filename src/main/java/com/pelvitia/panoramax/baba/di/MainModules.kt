/*
 * Collects four Koin modules into one list so they can be loaded together.
 */
package com.pelvitia.panoramax.baba.di

internal val mainModules = listOf(
    viewModelModule,
    useCaseModule,
    repositoryModule,
    httpClientModule,
)
