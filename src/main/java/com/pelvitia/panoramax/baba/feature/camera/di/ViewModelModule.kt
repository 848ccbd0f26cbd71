/*
 * Tells Koin how to build the camera screen's view model from the use cases it needs. Each use
 * case is looked up by type in the container when the view model is requested. If any of those
 * types has no definition in the container, Koin fails at that lookup, not at startup.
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
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The module does nothing until it is passed to startKoin or loadKoinModules with the other
 * modules that define the use cases listed below.
 */
val viewModelModule = module {
    // The viewModel definition makes instances through the AndroidX ViewModel factory. Each
    // ViewModelStoreOwner gets its own CameraViewModel, which survives configuration changes and
    // is cleared with that owner.
    viewModel {
        // The arguments are positional, so their order must follow the CameraViewModel
        // constructor. Each get has an explicit type, so putting two different use case types in
        // the wrong order gives a compile error rather than silently wiring the wrong dependency.
        CameraViewModel(
            get<CreateSequenceUseCase>(),
            get<TakenPhotoUseCase>(),
            get<ObserveLastCurrentSequenceUseCase>(),
            get<GetPhotoFlashModeUseCase>(),
            get<SetPhotoFlashModeUseCase>(),
            get<ObserveSequenceTimerModeUseCase>(),
            get<SetSequenceTimerModeUseCase>(),
            get<ObservePhotoCropModeUseCase>(),
            get<SetPhotoCropModeUseCase>(),
            get<GetCameraZoomRatioUseCase>(),
            get<SetCameraZoomRatioUseCase>(),
            get<IsTutorialSequenceShowedUseCase>(),
            get<SetTutorialSequenceShowedUseCase>(),
            get<ObserveMapStyleUseCase>(),
            get<SetMapStyleUseCase>(),
            get<IsTutorialLowBrightnessShowedUseCase>(),
            get<SetTutorialLowBrightnessShowedUseCase>(),
            get<IsMissingLocationEnabledUseCase>(),
            get<IsLowBrightnessEnabledUseCase>(),
            get<IsPreferSdCardStorageUseCase>(),
            get<IsShowAccuracyEnabledUseCase>(),
            get<ObserveCaptureTriggerUseCase>(),
        )
    }
}
