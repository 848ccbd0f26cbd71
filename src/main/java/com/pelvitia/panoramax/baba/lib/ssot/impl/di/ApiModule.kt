/*
 * Registers with Koin one shared instance of each api interface, building every implementation
 * from data access objects, data stores, web services and services fetched from the same container
 * with get. Each definition is a single, so its instance is created on first request and reused
 * afterwards, and bind lets callers ask for it by its interface type. The types fetched with get
 * must be declared in modules loaded into the same container, or the first request for a dependent
 * api fails. Implementations that take a coroutine dispatcher receive Dispatchers.IO directly
 * rather than through the container.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

import com.pelvitia.panoramax.baba.lib.remote.api.webservice.AccountWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.MetaCatalogGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.OsmWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.VibrisseWebService
import com.pelvitia.panoramax.baba.lib.ssot.api.api.AccountApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.MapSettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.OsmApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.PhotoAnnotationApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.PhotoApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SendSequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SequenceApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SettingsApi
import com.pelvitia.panoramax.baba.lib.ssot.impl.api.AccountApiImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.api.MapSettingsApiImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.api.OsmApiImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.api.PhotoAnnotationApiImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.api.PhotoApiImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.api.SendSequenceApiImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.api.SequenceApiImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.api.SettingsApiImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.SendSequenceBackground
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.AccountDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.MapSettingsDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.OsmLinkDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.SettingsDataStore
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.PhotoDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteKeyDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.RemoteSequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.db.dao.SequenceDao
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.ApplicationService
import com.pelvitia.panoramax.baba.lib.ssot.impl.service.FileSystemService
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.bind
import org.koin.dsl.module

val apiModule = module {
    single {
        // Passes both the user instance and the meta catalog collection web services, plus the
        // photo and sequence DAOs and the file system service, with work dispatched on
        // Dispatchers.IO.
        PhotoApiImpl(
            get<PhotoDao>(),
            get<SequenceDao>(),
            get<UserInstanceGeoVisioCollectionWebService>(),
            get<MetaCatalogGeoVisioCollectionWebService>(),
            get<FileSystemService>(),
            Dispatchers.IO
        )
    } bind PhotoApi::class
    single {
        // Its first argument is PhotoApi, which resolves to the PhotoApiImpl single above through
        // its bind. Definitions are resolved only when requested, so their order in this module
        // does not matter.
        SequenceApiImpl(
            get<PhotoApi>(),
            get<SequenceDao>(),
            get<RemoteSequenceDao>(),
            get<RemoteKeyDao>(),
            get<PhotoDao>(),
            get<UserInstanceGeoVisioCollectionWebService>(),
            get<MetaCatalogGeoVisioCollectionWebService>(),
            get<FileSystemService>(),
            get<ApplicationService>(),
            get<AccountDataStore>(),
            Dispatchers.IO
        )
    } bind SequenceApi::class
    single {
        // Takes no dispatcher. SequenceDao is also injected into the photo and sequence
        // implementations.
        SendSequenceApiImpl(get<SequenceDao>(), get<SendSequenceBackground>())
    } bind SendSequenceApi::class
    single {
        MapSettingsApiImpl(get<MapSettingsDataStore>())
    } bind MapSettingsApi::class
    single {
        // FileSystemService is also given to PhotoApiImpl and SequenceApiImpl.
        SettingsApiImpl(get<SettingsDataStore>(),get<FileSystemService>())
    } bind SettingsApi::class
    single {
        AccountApiImpl(get<AccountWebService>(), get<AccountDataStore>())
    } bind AccountApi::class

    single {
        // Built from two web services and the OSM link data store, with work dispatched on
        // Dispatchers.IO.
        OsmApiImpl(
            get<OsmWebService>(),
            get<VibrisseWebService>(),
            get<OsmLinkDataStore>(),
            Dispatchers.IO
        )
    } bind OsmApi::class
    // Needs only the user instance web service and the IO dispatcher, with no DAO or data store.
    single { PhotoAnnotationApiImpl(get<UserInstanceGeoVisioCollectionWebService>(), Dispatchers.IO) } bind PhotoAnnotationApi::class
}
