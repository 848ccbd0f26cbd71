/*
 * Groups the file-system and application service bindings into one Koin module.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

import org.koin.dsl.module

val serviceModule = module {
    injectFileSystemService()
    injectApplicationService()
}
