/*
 * Declares Koin view model factories, each taking one dependency resolved by type.
 */
package com.pelvitia.panoramax.baba.di

import com.pelvitia.panoramax.baba.core.ui.browser.BrowserTabViewModel
import com.pelvitia.panoramax.baba.ui.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // viewModel scopes instances to their owner rather than making a global singleton.
    viewModel { MainViewModel(get()) }

    viewModel { BrowserTabViewModel(get()) }
}
