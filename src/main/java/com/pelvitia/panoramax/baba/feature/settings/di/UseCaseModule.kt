/*
 * Registers the settings feature's use cases with Koin so other components can receive them by
 * type. Every definition is a single, so Koin builds each use case at most once per container, on
 * first request, and hands that same instance to all later requests. Each constructor takes one
 * argument supplied by get(), whose type Koin infers from that constructor's parameter.
 */
package com.pelvitia.panoramax.baba.feature.settings.di

import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.AcceptTermsOfServiceUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.GetInstanceBaseUrlUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.GetLogsUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.LogoutUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveCaptureTriggerUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveKeepCameraZoomEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveLayoutDirectionUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveLowBrightnessEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveMissingLocationEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObservePreferSdCardStorageEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveRemovePhotosAfterPublishedEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveSelectedInstanceCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveSendOnlyWifiEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveShowAccuracyEnabledUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.ObserveUserUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateCaptureTriggerUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateKeepCameraZoomUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateLayoutDirectionUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateLowBrightnessUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateMissingLocationUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdatePreferSdCardStorageUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateRemovePhotosAfterPublishedUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateSendOnlyWifiUseCase
import com.pelvitia.panoramax.baba.feature.settings.domain.usecase.UpdateShowAccuracyUseCase
import org.koin.dsl.module

/**
 * These definitions can be resolved only after this module is loaded into Koin at startup. A get()
 * whose type has no definition in the loaded modules fails when the use case is first created, at
 * runtime rather than at compile time.
 */
val useCaseModule =
    module {
        // Order inside the block does not matter, because Koin resolves each get() lazily when the
        // instance is built. A use case may therefore appear before or after whatever it depends
        // on.
        single { ObserveSelectedInstanceCase(get()) }
        single { ObserveLowBrightnessEnabledUseCase(get()) }
        single { UpdateLowBrightnessUseCase(get()) }
        single { ObserveSendOnlyWifiEnabledUseCase(get()) }
        single { UpdateSendOnlyWifiUseCase(get()) }
        single { ObserveRemovePhotosAfterPublishedEnabledUseCase(get()) }
        single { UpdateRemovePhotosAfterPublishedUseCase(get()) }
        single { LogoutUseCase(get()) }
        single { ObserveUserUseCase(get()) }
        single { AcceptTermsOfServiceUseCase(get()) }
        single { GetInstanceBaseUrlUseCase(get()) }
        single { ObserveLayoutDirectionUseCase(get()) }
        single { UpdateLayoutDirectionUseCase(get()) }
        // The observe and update entries for one setting are independent singletons, so listing
        // update before observe here has no effect.
        single { UpdateKeepCameraZoomUseCase(get()) }
        single { ObserveKeepCameraZoomEnabledUseCase(get()) }
        single { ObservePreferSdCardStorageEnabledUseCase(get()) }
        single { UpdatePreferSdCardStorageUseCase(get()) }
        single { GetLogsUseCase(get()) }
        single { ObserveShowAccuracyEnabledUseCase(get()) }
        single { UpdateShowAccuracyUseCase(get()) }
        single { ObserveCaptureTriggerUseCase(get()) }
        single { UpdateCaptureTriggerUseCase(get()) }
        // Because each instance is shared, any state a use case holds is seen by every consumer
        // for the life of the container.
        single { UpdateMissingLocationUseCase(get()) }
        single { ObserveMissingLocationEnabledUseCase(get()) }
    }
