/*
 * Registers the map feature's two view models with Koin so that screens can get them by type. Each
 * viewModel block is a factory that Koin runs when a view model is asked for, and it resolves
 * every constructor argument with get. None of the use cases is declared here, so each one must be
 * bound in another loaded module, or the lookup fails when that view model is created.
 * GetPhotoUseCase and ObserveUserInstanceUrlUseCase are asked for by both view models.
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
import com.pelvitia.panoramax.baba.feature.map.ui.MapViewModel
import com.pelvitia.panoramax.baba.feature.map.ui.OsmLinkViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The map screen's two view models, built from the use cases of [useCaseModule].
 */
internal val viewModelModule = module {
    // viewModel ties each instance to the ViewModel lifecycle of the owner that asks for it, so it
    // outlives configuration changes and a new one is built only for a new owner.
    viewModel {
        // The arguments are positional and must follow the order of MapViewModel's constructor
        // parameters. Each get names its type, so a misordered argument whose type differs from
        // its parameter fails at compile time.
        MapViewModel(
            get<ObserveSequencesUseCase>(),
            get<GetPhotoUseCase>(),
            get<ObserveMapStyleUseCase>(),
            get<ObserveLayersPanoramaxVisibleUseCase>(),
            get<ObserveUserIdUseCase>(),
            get<ObserveUserInstanceUrlUseCase>(),
            get<SetMapStyleUseCase>(),
            get<SetLayersPanoramaxVisibleUseCase>(),
        )
    }
    // The linking view model draws GetPhotoUseCase and ObserveUserInstanceUrlUseCase from the same
    // bindings as MapViewModel; whether the two get one shared instance depends on how those use
    // cases are declared.
    viewModel {
        // Fifteen positional arguments in constructor order. If two adjacent parameters are ever
        // given the same type, swapping them would compile, so keep this list in step with the
        // constructor.
        OsmLinkViewModel(
            get<GetPhotoUseCase>(),
            get<GetOsmElementsAroundPhotosUseCase>(),
            get<SendOsmLinksUseCase>(),
            get<CreateOsmLoginUrlUseCase>(),
            get<SetOsmLinkButtonVisibleUseCase>(),
            get<SetOsmEvChargingThemeUseCase>(),
            get<ObserveOsmLinkOptionsUseCase>(),
            get<ObserveLinkedPhotosUseCase>(),
            get<ObserveIsOsmLoggedUseCase>(),
            get<SetOsmLinkHelpSeenUseCase>(),
            get<SetPhotoAnnotationEnabledUseCase>(),
            get<GetOsmElementsInViewUseCase>(),
            get<AnnotatePhotoUseCase>(),
            get<ConsumePhotoLinkRequestUseCase>(),
            get<ObserveUserInstanceUrlUseCase>(),
        )
    }
}
