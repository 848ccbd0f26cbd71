/*
 * Supplies the Android side of the data store registration. Three Context extension delegates
 * create preferences DataStores. Each inject function registers one of them as a Koin singleton
 * under its qualifier, reading it from the Context Koin was started with.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.definition.KoinDefinition
import org.koin.core.qualifier.qualifier

/**
 * The preferencesDataStore delegate hands back the same DataStore for this file on every access
 * within the process, and only one active DataStore may exist per file.
 */
private val Context.mapSettingsDataStore by preferencesDataStore(name = MAP_SETTINGS_DATA_STORE_NAME)

private val Context.settingsDataStore by preferencesDataStore(name = SETTINGS_DATA_STORE_NAME)

private val Context.accountDataStore by preferencesDataStore(name = ACCOUNT_DATA_STORE_NAME)

fun Module.injectMapSettingsDataStore(): KoinDefinition<DataStore<Preferences>> =
	single(qualifier = qualifier(MAP_SETTINGS_DATASTORE_NAMED)) {
		// androidContext() throws if Koin was started without an Android context, so start-up must
		// supply one before this singleton is first resolved.
		androidContext().mapSettingsDataStore
	}

fun Module.injectSettingsDataStore(): KoinDefinition<DataStore<Preferences>> =
	single(qualifier = qualifier(SETTINGS_DATASTORE_NAMED)) {
		androidContext().settingsDataStore
	}

fun Module.injectAccountDataStore(): KoinDefinition<DataStore<Preferences>> =
	single(qualifier = qualifier(ACCOUNT_DATASTORE_NAMED)) {
		androidContext().accountDataStore
	}
