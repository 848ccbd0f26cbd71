/*
 * Registers Koin factories for the settings feature's three view models, so each view model can be
 * obtained from Koin with its dependencies already supplied. Each dependency is fetched from the
 * Koin graph with an explicit type, so every use case named here must be defined in some module
 * that is loaded alongside this one. If one is missing, Koin fails when the view model is first
 * requested, not at startup.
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
import com.pelvitia.panoramax.baba.feature.settings.ui.ContactHelpViewModel
import com.pelvitia.panoramax.baba.feature.settings.ui.LogViewModel
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Top-level value that holds only definitions: nothing is built until a matching view model is
 * requested.
 */
val viewModelModule =
    module {
        // The viewModel DSL registers a factory bound to Android's view model lifecycle, so a
        // screen that asks again within the same owner gets the same instance instead of running
        // this lambda again.
        viewModel {
            // Arguments are positional, so this list must follow the constructor's parameter order
            // exactly. The layout-direction pair is passed update-first, unlike the other
            // observe/update pairs. The explicit type argument on each get makes a mismatched
            // parameter type fail at compile time rather than resolve the wrong object.
            SettingsViewModel(
                get<ObserveSelectedInstanceCase>(),
                get<ObserveMissingLocationEnabledUseCase>(),
                get<UpdateMissingLocationUseCase>(),
                get<ObserveLowBrightnessEnabledUseCase>(),
                get<UpdateLowBrightnessUseCase>(),
                get<ObserveSendOnlyWifiEnabledUseCase>(),
                get<UpdateSendOnlyWifiUseCase>(),
                get<ObserveRemovePhotosAfterPublishedEnabledUseCase>(),
                get<UpdateRemovePhotosAfterPublishedUseCase>(),
                get<ObserveKeepCameraZoomEnabledUseCase>(),
                get<UpdateKeepCameraZoomUseCase>(),
                get<ObserveShowAccuracyEnabledUseCase>(),
                get<UpdateShowAccuracyUseCase>(),
                get<ObservePreferSdCardStorageEnabledUseCase>(),
                get<UpdatePreferSdCardStorageUseCase>(),
                get<ObserveUserUseCase>(),
                get<UpdateLayoutDirectionUseCase>(),
                get<ObserveLayoutDirectionUseCase>(),
                get<AcceptTermsOfServiceUseCase>(),
                get<GetInstanceBaseUrlUseCase>(),
                get<LogoutUseCase>(),
                get<ObserveCaptureTriggerUseCase>(),
                get<UpdateCaptureTriggerUseCase>(),
            )
        }
        // Takes no dependencies, so this factory only ties its creation to the view model
        // lifecycle.
        viewModel {
            ContactHelpViewModel()
        }
        viewModel {
            // The single use case is resolved from the graph each time a new LogViewModel is
            // created.
            LogViewModel(get<GetLogsUseCase>())
        }
    }
