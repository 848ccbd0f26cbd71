/*
 * Registers the sequences list use cases in a Koin module. Each one is a single, so Koin builds
 * one instance on first request and shares it with every consumer, including SequencesViewModel.
 * Each use case's only constructor argument is resolved with get(). That resolution fails when a
 * use case is first requested if no matching binding is loaded alongside this module.
 */
package com.pelvitia.panoramax.baba.feature.sequences.di

import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.CanSendSequencesUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.CreateSequenceUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.DeleteSequencesUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.ObserveSequencesUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.SendAllSequencesUseCase
import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.SendSequencesUseCase
import org.koin.dsl.module

/**
 * The list feature's use cases, each a single built on the SequencesRepository binding.
 */
val useCaseModule =
    module {
        single { ObserveSequencesUseCase(get()) }
        single { SendAllSequencesUseCase(get()) }
        single { SendSequencesUseCase(get()) }
        single { CreateSequenceUseCase(get()) }
        single { DeleteSequencesUseCase(get()) }
        single { CanSendSequencesUseCase(get()) }
    }
