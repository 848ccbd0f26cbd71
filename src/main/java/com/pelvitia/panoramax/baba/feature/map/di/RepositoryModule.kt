/*
 * Registers the map repositories with Koin, each as a singleton exposed under its domain
 * interface.
 */
package com.pelvitia.panoramax.baba.feature.map.di

import com.pelvitia.panoramax.baba.feature.map.domain.repository.MapRepository
import com.pelvitia.panoramax.baba.feature.map.domain.repository.OsmLinkRepository
import com.pelvitia.panoramax.baba.feature.map.domain.repository.PhotoAnnotationRepository
import com.pelvitia.panoramax.baba.feature.map.repository.MapRepositoryImpl
import com.pelvitia.panoramax.baba.feature.map.repository.OsmLinkRepositoryImpl
import com.pelvitia.panoramax.baba.feature.map.repository.PhotoAnnotationRepositoryImpl
import org.koin.dsl.bind
import org.koin.dsl.module

internal val repositoryModule = module {
	// Koin resolves each of the five get() calls by type when the singleton is first created, and
	// fails there if a definition is missing.
	single { MapRepositoryImpl(get(), get(), get(), get(), get()) } bind MapRepository::class
	// bind makes the same single instance available when the interface type is requested.
	single { OsmLinkRepositoryImpl(get()) } bind OsmLinkRepository::class
	single { PhotoAnnotationRepositoryImpl(get()) } bind PhotoAnnotationRepository::class
}
