/*
 * Wires five web-service implementations into Koin so callers resolve them by their API interface,
 * while each implementation receives an HTTP client provider pulled from the same container. Every
 * provider must be registered in another loaded module, or resolution fails when the service is
 * first requested.
 */
package com.pelvitia.panoramax.baba.lib.remote.impl.di

import com.pelvitia.panoramax.baba.lib.remote.api.webservice.AccountWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.MetaCatalogGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.OsmWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.VibrisseWebService
import com.pelvitia.panoramax.baba.lib.remote.impl.client.MetaCatalogHttpClientProvider
import com.pelvitia.panoramax.baba.lib.remote.impl.client.OsmHttpClientProvider
import com.pelvitia.panoramax.baba.lib.remote.impl.client.UserInstanceHttpClientProvider
import com.pelvitia.panoramax.baba.lib.remote.impl.webservice.AccountWebServiceImpl
import com.pelvitia.panoramax.baba.lib.remote.impl.webservice.MetaCatalogGeoVisioCollectionWebServiceImpl
import com.pelvitia.panoramax.baba.lib.remote.impl.webservice.OsmWebServiceImpl
import com.pelvitia.panoramax.baba.lib.remote.impl.webservice.UserUserInstanceGeoVisioCollectionWebServiceImpl
import com.pelvitia.panoramax.baba.lib.remote.impl.webservice.VibrisseWebServiceImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Registers each web-service implementation as a singleton, bound to its API interface and
 * built from the matching HTTP client provider.
 */
val webServiceModule: Module = module {
    // Binding to the interface lets consumers inject UserInstanceGeoVisioCollectionWebService
    // without knowing the implementation, and the instance is created once, on first resolution.
    single {
        UserUserInstanceGeoVisioCollectionWebServiceImpl(get<UserInstanceHttpClientProvider>())
    } bind UserInstanceGeoVisioCollectionWebService::class

    single {
        MetaCatalogGeoVisioCollectionWebServiceImpl(get<MetaCatalogHttpClientProvider>())
    } bind MetaCatalogGeoVisioCollectionWebService::class

    // Account calls use the same provider type as the user-instance collection service, so both
    // depend on one UserInstanceHttpClientProvider registration.
    single {
        AccountWebServiceImpl(get<UserInstanceHttpClientProvider>())
    } bind AccountWebService::class

    single {
        OsmWebServiceImpl(get<OsmHttpClientProvider>())
    } bind OsmWebService::class

    // Vibrisse reuses the OSM provider type, so changing OsmHttpClientProvider's registration
    // affects both OSM and Vibrisse calls.
    single {
        VibrisseWebServiceImpl(get<OsmHttpClientProvider>())
    } bind VibrisseWebService::class
}
