/*
 * Registers the camera feature's domain use cases in one Koin module so that screens and view
 * models can receive them by injection rather than building them. Each definition is a `single`,
 * so Koin builds one shared instance per use case, lazily, the first time it is requested. Every
 * constructor takes one argument, resolved by `get()` from another definition of the matching
 * type, so this module only works when loaded together with the module that supplies those types.
 */
package com.pelvitia.panoramax.baba.feature.camera.di

import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.CreateSequenceUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.GetCameraZoomRatioUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.GetPhotoFlashModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsLowBrightnessEnabledUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsMissingLocationEnabledUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsPreferSdCardStorageUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsShowAccuracyEnabledUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsTutorialLowBrightnessShowedUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.IsTutorialSequenceShowedUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObserveCaptureTriggerUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObserveLastCurrentSequenceUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObserveMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObservePhotoCropModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.ObserveSequenceTimerModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetCameraZoomRatioUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetMapStyleUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetPhotoCropModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetPhotoFlashModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetSequenceTimerModeUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetTutorialLowBrightnessShowedUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.SetTutorialSequenceShowedUseCase
import com.pelvitia.panoramax.baba.feature.camera.domain.usecase.TakenPhotoUseCase
import org.koin.dsl.module

/**
 * Nothing here runs until this module is passed to a Koin application; only then do requests for
 * these use case types succeed.
 */
val useCaseModule = module {
    // `get()` infers the required type from the constructor parameter; if no definition of that
    // type is loaded, Koin throws when this use case is first requested, not at startup.
    single { TakenPhotoUseCase(get()) }
    single { ObserveLastCurrentSequenceUseCase(get()) }
    single { CreateSequenceUseCase(get()) }
    single { SetPhotoFlashModeUseCase(get()) }
    single { GetPhotoFlashModeUseCase(get()) }
    single { ObserveSequenceTimerModeUseCase(get()) }
    single { SetSequenceTimerModeUseCase(get()) }
    single { SetTutorialSequenceShowedUseCase(get()) }
    single { IsTutorialSequenceShowedUseCase(get()) }
    single { ObserveMapStyleUseCase(get()) }
    single { SetMapStyleUseCase(get()) }
    single { IsTutorialLowBrightnessShowedUseCase(get()) }
    single { SetTutorialLowBrightnessShowedUseCase(get()) }
    single { IsLowBrightnessEnabledUseCase(get()) }
    single { ObservePhotoCropModeUseCase(get()) }
    single { SetPhotoCropModeUseCase(get()) }
    // Getter and setter pairs such as these are separate singletons, so any value they share lives
    // in the dependency `get()` supplies, not in these definitions.
    single { GetCameraZoomRatioUseCase(get()) }
    single { SetCameraZoomRatioUseCase(get()) }
    single { IsPreferSdCardStorageUseCase(get()) }
    single { IsShowAccuracyEnabledUseCase(get()) }
    single { ObserveCaptureTriggerUseCase(get()) }
    // Because each `single` resolves lazily, the order of these entries does not affect
    // resolution.
    single { IsMissingLocationEnabledUseCase(get()) }
}
