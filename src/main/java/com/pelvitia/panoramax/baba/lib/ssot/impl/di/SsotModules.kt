/*
 * Lists the six Koin modules that are loaded together as one list.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

val ssotModules = listOf(
    apiModule,
    databaseModule,
    serviceModule,
    backgroundModule,
    dataStoreModule,
    taskModule
)
