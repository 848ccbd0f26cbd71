/*
 * Registers one shared ObserveHandModeUseCase, whose dependency Koin resolves by type.
 */
package com.pelvitia.panoramax.baba.di

import com.pelvitia.panoramax.baba.domain.usecase.ObserveHandModeUseCase
import org.koin.dsl.module

val useCaseModule = module {
    single { ObserveHandModeUseCase(get()) }
}
