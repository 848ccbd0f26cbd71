package com.pelvitia.panoramax.baba.feature.sequence.detail.di

import org.koin.core.module.Module

// Detail module list: individual modules ordered (repository -> use cases -> view models)

val sequenceDetailModules: List<Module> = listOf(
    repositoryModule,
    useCaseModule,
    viewModelModule,
)
