/*
 * Registers the map feature's use cases with Koin so other code can obtain them by type instead of
 * constructing them. Each entry builds one use case from one constructor argument, which Koin
 * resolves through get() from the definition matching that parameter's type. Those definitions
 * must therefore be loaded into the same Koin container before any use case is first requested.
 */
package com.pelvitia.panoramax.baba.feature.map.di

import com.pelvitia.panoramax.baba.feature.map.domain.usecase.AnnotatePhotoUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ConsumePhotoLinkRequestUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.CreateOsmLoginUrlUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetOsmElementsAroundPhotosUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetOsmElementsInViewUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.GetPhotoUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveIsOsmLoggedUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveLayersPanoramaxVisibleUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveLinkedPhotosUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveOsmLinkOptionsUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveSequencesUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveUserIdUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.ObserveUserInstanceUrlUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SendOsmLinksUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetLayersPanoramaxVisibleUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetOsmEvChargingThemeUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetOsmLinkButtonVisibleUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetOsmLinkHelpSeenUseCase
import com.pelvitia.panoramax.baba.feature.map.domain.usecase.SetPhotoAnnotationEnabledUseCase

import org.koin.dsl.module

/**
 * single keeps one shared instance per Koin container, created lazily on the first request and
 * reused afterwards; because creation is deferred, the order of these entries does not matter.
 */
val useCaseModule = module {
    // If no definition matches the parameter type, get() fails when this instance is first
    // resolved, not when the module is loaded.
    single { ObserveSequencesUseCase(get()) }
    single { GetPhotoUseCase(get()) }
    single { ObserveMapStyleUseCase(get()) }
    single { SetMapStyleUseCase(get()) }
    single { ObserveUserIdUseCase(get()) }
    single { ObserveUserInstanceUrlUseCase(get()) }
    single { SetLayersPanoramaxVisibleUseCase(get()) }
    single { ObserveLayersPanoramaxVisibleUseCase(get()) }
    single { GetOsmElementsAroundPhotosUseCase(get()) }
    single { SendOsmLinksUseCase(get()) }
    single { ObserveLinkedPhotosUseCase(get()) }
    single { ObserveOsmLinkOptionsUseCase(get()) }
    single { SetOsmLinkButtonVisibleUseCase(get()) }
    single { SetOsmEvChargingThemeUseCase(get()) }
    single { ObserveIsOsmLoggedUseCase(get()) }
    single { CreateOsmLoginUrlUseCase(get()) }
    single { SetOsmLinkHelpSeenUseCase(get()) }
    single { SetPhotoAnnotationEnabledUseCase(get()) }
    single { ConsumePhotoLinkRequestUseCase(get()) }
    single { GetOsmElementsInViewUseCase(get()) }
    // A use case whose constructor gains a second parameter needs a second get() in its entry
    // here.
    single { AnnotatePhotoUseCase(get()) }
}
