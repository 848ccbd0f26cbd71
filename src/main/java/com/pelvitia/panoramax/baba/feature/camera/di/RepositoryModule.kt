/*
 * Registers CameraRepositoryImpl as the camera repository singleton, filling its four dependencies
 * from Koin.
 */
package com.pelvitia.panoramax.baba.feature.camera.di

import com.pelvitia.panoramax.baba.feature.camera.data.repository.CameraRepositoryImpl
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // The bind clause lets callers request CameraRepository, and each get() needs a matching
    // definition in the loaded modules.
    single {
        CameraRepositoryImpl(
            sequenceApi = get(),
            cameraDataStore = get(),
            mapSettingsApi = get(),
            settingsApi = get()
        )
    } bind CameraRepository::class
}
