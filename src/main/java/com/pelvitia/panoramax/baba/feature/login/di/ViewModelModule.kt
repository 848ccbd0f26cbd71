/*
 * Registers the two login-feature view models with Koin; each get() is resolved by parameter type
 * when the view model is created.
 */
package com.pelvitia.panoramax.baba.feature.login.di

import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionViewModel
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // Each get() type must be declared in a loaded Koin module, or creation fails.
    viewModel { LoginViewModel(get(), get(), get()) }
    viewModel { InstanceSelectionViewModel(get(), get()) }
}
