/*
 * Collects the map feature's dependency modules into one list for registration together.
 */
package com.pelvitia.panoramax.baba.feature.map.di

internal val mapModules = listOf(repositoryModule, useCaseModule, viewModelModule)
