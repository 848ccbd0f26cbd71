/*
 * Registers the camera preference store and a CameraDataStore singleton built on it.
 */
package com.pelvitia.panoramax.baba.feature.camera.di

import com.pelvitia.panoramax.baba.feature.camera.data.datastore.CameraDataStore
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val DATA_STORE_NAME = "camera.preferences"
const val CAMERA_DATASTORE_NAMED = "CameraDataStore"

val dataStoreModule = module {
    injectDataStore()
    // Resolves the DataStore that injectDataStore registers under the same qualifier name.
    single {
        CameraDataStore(
            get(named(CAMERA_DATASTORE_NAMED))
        )
    }
}
