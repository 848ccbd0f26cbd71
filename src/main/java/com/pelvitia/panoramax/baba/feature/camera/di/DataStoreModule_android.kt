/*
 * Supplies the Android-backed preferences DataStore for the camera feature as a qualified Koin
 * singleton.
 */
package com.pelvitia.panoramax.baba.feature.camera.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier

/**
 * The top-level delegate keeps one DataStore for this file name across the process.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = DATA_STORE_NAME)
/**
 * Needs androidContext set when Koin starts; the string qualifier matches named() with the same
 * value.
 */
fun Module.injectDataStore(): KoinDefinition<DataStore<Preferences>> =
    single(qualifier(CAMERA_DATASTORE_NAMED)) { androidContext().dataStore }
