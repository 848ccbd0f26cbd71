/*
 * Registers one shared SequencesRepositoryImpl with Koin, bound to the SequencesRepository
 * interface so callers can ask for the interface.
 */
package com.pelvitia.panoramax.baba.feature.sequences.di

import com.pelvitia.panoramax.baba.feature.sequences.data.repository.SequencesRepositoryImpl
import com.pelvitia.panoramax.baba.feature.sequences.domain.repository.SequencesRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule =
    module {
        single {
            // Koin resolves each get() by constructor parameter type, so all four dependencies
            // must be registered elsewhere or resolution fails.
            SequencesRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
            )
        } bind SequencesRepository::class
    }
