/*
 * Registers the login use cases in Koin as singletons, each built around one dependency resolved
 * by type.
 */
package com.pelvitia.panoramax.baba.feature.login.di

import com.pelvitia.panoramax.baba.feature.login.domain.usecase.GetInstanceBaseUrlUseCase
import com.pelvitia.panoramax.baba.feature.login.domain.usecase.ObserveInstancesUseCase
import com.pelvitia.panoramax.baba.feature.login.domain.usecase.ObserveSelectedInstanceCase
import com.pelvitia.panoramax.baba.feature.login.domain.usecase.SaveTokenUseCase
import com.pelvitia.panoramax.baba.feature.login.domain.usecase.SetInstanceUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val useCaseModule: Module = module {
    // Each get() infers its type from the constructor parameter, so a missing definition fails
    // only when that use case is first resolved.
    single { SaveTokenUseCase(get()) }
    single { ObserveInstancesUseCase(get()) }
    single { SetInstanceUseCase(get()) }
    single { ObserveSelectedInstanceCase(get()) }
    single { GetInstanceBaseUrlUseCase(get()) }
}
