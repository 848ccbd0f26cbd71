/*
 * Android registration of the preferences DataStore that backs login storage.
 */
package com.pelvitia.panoramax.baba.lib.login.impl.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier

/**
 * The delegate keeps one DataStore per process for this file; a second instance on the same file
 * fails.
 */
private val Context.dataStore by preferencesDataStore(name = DATA_STORE_NAME)

/**
 * Singleton under the login qualifier, built from the Android context Koin provides.
 */
internal fun Module.injectDataStore(): KoinDefinition<DataStore<Preferences>> =
    single(qualifier(LOGIN_DATASTORE_NAMED)) { androidContext().dataStore }
