/*
 * Registers the detail view model with Koin.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.di

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal val viewModelModule: Module = module {
    // Unlike the repository's single, a factory builds a new view model on every request,
    // resolving all thirteen arguments by type.
    factory {
        SequenceDetailViewModel(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(),
        )
    }
}
