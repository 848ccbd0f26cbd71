/*
 * Collects the camera feature's Koin modules into one list so they can be loaded together.
 */
package com.pelvitia.panoramax.baba.feature.camera.di

val cameraModules = listOf(
    repositoryModule,
    useCaseModule,
    viewModelModule,
    dataStoreModule
)
