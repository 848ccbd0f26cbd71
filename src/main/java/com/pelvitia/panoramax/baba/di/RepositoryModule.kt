/*
 * Registers the repository implementation in Koin as one shared instance.
 */
package com.pelvitia.panoramax.baba.di

import com.pelvitia.panoramax.baba.data.repository.MainRepositoryImpl
import com.pelvitia.panoramax.baba.domain.repository.MainRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // With bind, requests for MainRepository receive this same object.
    single { MainRepositoryImpl(get()) } bind MainRepository::class
}
