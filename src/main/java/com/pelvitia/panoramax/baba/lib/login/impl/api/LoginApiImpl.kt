/*
 * Implements the login API by handing token, login status and selected-instance storage to
 * LoginDataStore, and by merging the stored selection with a remote catalog of instances.
 * observeInstances joins the stored selection with a catalog fetch, so the list is rebuilt each
 * time the selection changes. setInstance writes a selection, which the observe and base-url
 * methods read back, and clear empties the store.
 */
package com.pelvitia.panoramax.baba.lib.login.impl.api

import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.login.api.model.Instance
import com.pelvitia.panoramax.baba.lib.login.api.model.LoginStatus
import com.pelvitia.panoramax.baba.lib.login.impl.datastore.LoginDataStore
import com.pelvitia.panoramax.baba.lib.login.impl.getPlatformLanguage
import com.pelvitia.panoramax.baba.lib.login.impl.mapper.toEntity
import com.pelvitia.panoramax.baba.lib.login.impl.mapper.toModel
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.MetaCatalogGeoVisioCollectionWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class LoginApiImpl(
    private val loginDatastore: LoginDataStore,
    private val metaCatalogWebService: Lazy<MetaCatalogGeoVisioCollectionWebService>
) : LoginApi {

    override fun observeLoginStatus(): Flow<LoginStatus> {
        return loginDatastore.observeLoginStatus()
    }

    override suspend fun setToken(token: String) = loginDatastore.setToken(token)
    override suspend fun getToken(): String? = loginDatastore.getToken()

    /**
     * runCatching turns any exception from mapping or storing into a Result.failure instead of
     * throwing to the caller.
     */
    override suspend fun setInstance(instance: Instance): Result<Unit> = runCatching {
        loginDatastore.setInstance(instance.toEntity())
    }

    /**
     * The web service is only created and called when a collector starts, and each new collection
     * fetches the catalog again.
     */
    override fun observeInstances(): Flow<Result<List<Instance>>> {
        // combine emits nothing until both flows have emitted once, then reuses the single fetched
        // result for every later selection change.
        return combine(
            loginDatastore.observeSelectedInstance(),
            flow { emit(metaCatalogWebService.value.getInstances()) }) { instanceSelected, instances ->
            if (instances.isSuccess) {
                // Only instances that allow authentication and open registration are listed
                val listInstance = instances.getOrThrow().instances
                    .filter { it.configuration.auth.enabled && it.configuration.auth.registrationIsOpen }
                    .map { instanceDto ->
                        val currentLang = getPlatformLanguage()
                        // With no selection the left side is null, so no entry is marked in use.
                        val isSelected = instanceSelected?.url == instanceDto.url
                        // Falls back from the platform language to the label, then to any
                        // language, then to "". For example, langs {fr: "A"}, language en and no
                        // label gives "A".
                        val name = instanceDto.configuration.name.langs[currentLang]
                            ?: instanceDto.configuration.name.label
                            ?: instanceDto.configuration.name.langs.values.firstOrNull() ?: ""
                        Instance(
                            url = instanceDto.url,
                            logo = instanceDto.configuration.logo,
                            name = name,
                            geoCoverage = instanceDto.configuration.geoCoverage.langs[currentLang]
                                ?: instanceDto.configuration.geoCoverage.label,
                            license = instanceDto.configuration.license.id,
                            isInUse = isSelected
                        )
                    }
                // On a failed fetch, the else branch passes on the original exception inside a new
                // failure.
                Result.success(listInstance)
            } else Result.failure(instances.exceptionOrNull()!!)
        }

    }

    override fun observeSelectedInstance(): Flow<Instance?> {
        return loginDatastore.observeSelectedInstance().map {
            it?.toModel(true)
        }
    }

    /**
     * Suspends until the selected-instance flow emits once and returns that instance's url.
     */
    override suspend fun getInstanceBaseUrl(): String =
        loginDatastore.observeSelectedInstance().map { it.url }.first()

    override fun observeInstanceBaseUrl(): Flow<String> {
        // Emissions are skipped while no instance is selected, so collectors only receive urls
        // once one is set.
        return loginDatastore.observeSelectedInstance().filterNotNull().map {
            it.url
        }
    }

    override suspend fun clear() {
        loginDatastore.clear()
    }
}
