/*
 * Registers twelve sequence-detail use cases with Koin so that other code can inject each one by
 * its type.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.di

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.AddPhotosUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.DeletePhotosUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.DeleteSequenceUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.ObserveMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.ObservePhotosUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.ObserveSequenceDetailUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.RequestPhotoOsmLinkUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.SendSequenceUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.SetMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.UpdatePhotoDirectionUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.UpdatePhotoLocationUseCase
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.UpdateSequenceNameUseCase
import org.koin.dsl.module

/**
 * DI module wiring the detail feature's use cases. Each is a `single` built on the
 * [SequenceDetailRepository][com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository]
 * binding.
 */
val useCaseModule =
    module {
        // Koin's single builds the instance lazily on first request and then returns that same
        // object to every later injection, so any state a use case keeps is shared by all its
        // users.
        single { ObserveSequenceDetailUseCase(get()) }
        // get() resolves the constructor argument by type only when this use case is first
        // created; a missing matching definition fails at that moment, not when the module loads.
        single { ObservePhotosUseCase(get()) }
        single { DeleteSequenceUseCase(get()) }
        single { UpdateSequenceNameUseCase(get()) }
        single { AddPhotosUseCase(get()) }
        single { DeletePhotosUseCase(get()) }
        single { SendSequenceUseCase(get()) }
        single { ObserveMapStyleUseCase(get()) }
        single { SetMapStyleUseCase(get()) }
        single { UpdatePhotoLocationUseCase(get()) }
        single { UpdatePhotoDirectionUseCase(get()) }
        // The order of these declarations does not matter, because each get() is resolved on
        // request rather than at declaration.
        single { RequestPhotoOsmLinkUseCase(get()) }
    }
