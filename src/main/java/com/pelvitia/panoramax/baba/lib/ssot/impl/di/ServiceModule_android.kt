/*
 * Registers the Android implementations of the file-system and application services as Koin
 * singletons. Each is built from the Android context that Koin must be started with.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

import com.pelvitia.panoramax.baba.lib.ssot.impl.service.ApplicationService
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.ApplicationServiceImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemService
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * bind lets consumers resolve the instance by its interface type.
 */
internal fun Module.injectFileSystemService() =
    single { FileSystemServiceImpl(androidContext()) } bind FileSystemService::class

internal fun Module.injectApplicationService() =
    single { ApplicationServiceImpl(androidContext()) } bind ApplicationService::class
