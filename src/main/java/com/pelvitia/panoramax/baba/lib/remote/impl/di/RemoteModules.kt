package com.pelvitia.panoramax.baba.lib.remote.impl.di

import org.koin.core.module.Module

/**
 * Koin modules provided by the remote implementation layer.
 */
val remoteModules: List<Module> = listOf(webServiceModule)
