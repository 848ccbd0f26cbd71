/*
 * Registers the repository with Koin as one shared instance, resolvable by its interface.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.di

import com.pelvitia.panoramax.baba.feature.sequence.detail.data.repository.SequenceDetailRepositoryImpl
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

internal val repositoryModule: Module = module {
    single<SequenceDetailRepositoryImpl>{
        // The six get() calls resolve the constructor arguments by type from the other loaded
        // modules.
        SequenceDetailRepositoryImpl(get(),get(),get(),get(),get(),get())
    } bind SequenceDetailRepository::class
}
