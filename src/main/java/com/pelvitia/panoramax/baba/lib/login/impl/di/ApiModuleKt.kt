/*
 * Koin module registering one shared LoginApiImpl, resolvable as LoginApi.
 */
package com.pelvitia.panoramax.baba.lib.login.impl.di

import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.login.impl.api.LoginApiImpl
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.MetaCatalogGeoVisioCollectionWebService

import org.koin.dsl.bind
import org.koin.dsl.module

internal val apiModule = module {
    single {
        // inject supplies a lazy reference, so the web service is resolved on first use, not at
        // construction.
        LoginApiImpl(get(), inject<MetaCatalogGeoVisioCollectionWebService>())
    } bind LoginApi::class
}
