/*
 * Koin module building a singleton LoginDataStore over the qualified preferences store.
 */
package com.pelvitia.panoramax.baba.lib.login.impl.di

import com.pelvitia.panoramax.baba.lib.login.impl.datastore.LoginDataStore

import org.koin.core.qualifier.named
import org.koin.dsl.module

const val DATA_STORE_NAME = "login.preferences"
const val LOGIN_DATASTORE_NAMED = "LoginDataStore"

internal val dataStoreModule = module {
    injectDataStore()
    single {
        // The qualifier name must match the one injectDataStore registers under, or resolution
        // fails.
        LoginDataStore(get(named(LOGIN_DATASTORE_NAMED)))
    }
}
