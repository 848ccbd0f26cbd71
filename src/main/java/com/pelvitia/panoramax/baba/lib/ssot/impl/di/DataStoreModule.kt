/*
 * Wires the preference-backed stores into a Koin module. The three inject helpers register one
 * DataStore<Preferences> each under a string qualifier. Each store class below is a singleton
 * built from the DataStore fetched by that same qualifier, so the map settings and OSM link stores
 * share one DataStore.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.AccountDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.MapSettingsDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.OsmLinkDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.SettingsDataStore
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The *_NAMED values are Koin qualifier keys, while the *_NAME values are the file names given to
 * preferencesDataStore. Renaming a file name points the app at a different file on disk.
 */
const val MAP_SETTINGS_DATASTORE_NAMED = "MapSettingsDataStore"
const val MAP_SETTINGS_DATA_STORE_NAME = "map.preferences"
const val SETTINGS_DATASTORE_NAMED = "SettingsDataStore"
const val SETTINGS_DATA_STORE_NAME = "settings.preferences"
const val ACCOUNT_DATASTORE_NAMED = "AccountDataStore"
const val ACCOUNT_DATA_STORE_NAME = "account.preferences"
val dataStoreModule = module {
    injectMapSettingsDataStore()
    injectSettingsDataStore()
    injectAccountDataStore()
    // Koin resolves these get() lookups only when a singleton is first requested, so the qualified
    // DataStore just has to be registered in this module, as the calls above do.
    single { MapSettingsDataStore(get(qualifier = named(MAP_SETTINGS_DATASTORE_NAMED))) }
    // OSM link data lives in the map settings store
    single { OsmLinkDataStore(get(qualifier = named(MAP_SETTINGS_DATASTORE_NAMED))) }
    single { SettingsDataStore(get(qualifier = named(SETTINGS_DATASTORE_NAMED))) }
    single { AccountDataStore(get(qualifier = named(ACCOUNT_DATASTORE_NAMED))) }
}
