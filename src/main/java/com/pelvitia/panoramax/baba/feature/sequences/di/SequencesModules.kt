/*
 * Collects the feature's three Koin modules into one list so they load together.
 */
package com.pelvitia.panoramax.baba.feature.sequences.di

public val sequencesModules =
    listOf(
        repositoryModule,
        useCaseModule,
        viewModelModule,
    )
