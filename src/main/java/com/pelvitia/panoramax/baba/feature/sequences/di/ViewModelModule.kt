package com.pelvitia.panoramax.baba.feature.sequences.di

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The SavedStateHandle comes from the navigation entry; the six use cases from useCaseModule.
 */
val viewModelModule =
    module {
        viewModel {
            SequencesViewModel(get(), get(), get(), get(), get(), get(), get())
        }
    }
