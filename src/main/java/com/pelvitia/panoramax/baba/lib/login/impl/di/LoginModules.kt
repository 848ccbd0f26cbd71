/*
 * Combines dataStoreModule and apiModule into one list, data store first.
 */
package com.pelvitia.panoramax.baba.lib.login.impl.di

val loginModules = listOf(dataStoreModule, apiModule)
