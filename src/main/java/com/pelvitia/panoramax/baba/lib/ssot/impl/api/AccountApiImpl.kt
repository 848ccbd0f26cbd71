/*
 * Fetches the signed-in user from the web service and caches the id, name and terms-of-service
 * flag in the data store. The observe methods and getUserId read only from that store, so they
 * reflect the last successful retrieveUser or acceptTermsOfService call.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.api

import com.pelvitia.panoramax.baba.lib.remote.api.webservice.AccountWebService
import com.pelvitia.panoramax.baba.lib.ssot.api.api.AccountApi
import com.pelvitia.panoramax.baba.lib.ssot.api.model.TermsOfServiceStatus
import com.pelvitia.panoramax.baba.lib.ssot.impl.datastore.AccountDataStore
import kotlinx.coroutines.flow.Flow

class AccountApiImpl(
    private val accountWebService: AccountWebService,
    private val dataStore: AccountDataStore,
) : AccountApi {

    override suspend fun retrieveUser(): Result<Unit> {
        val result = accountWebService.getUser()
        // A failed fetch returns before any write, so cached values stay as they were, and the
        // getOrThrow below cannot throw.
        result.exceptionOrNull()?.let { return Result.failure(it) }
        val user = result.getOrThrow()
        dataStore.setUserId(user.id)
        dataStore.setUserName(user.name)
        dataStore.setTermsOfServiceStatus(user.hasAcceptedTermsOfService)
        return Result.success(Unit)
    }

    override suspend fun getUserId(): String? = dataStore.getUserId()

    override fun observeUserId(): Flow<String?> = dataStore.observeUserId()

    override fun observeUserName(): Flow<String?> = dataStore.observeUserName()

    override fun observeTermsOfServiceStatus(): Flow<TermsOfServiceStatus> = dataStore.observeTermsOfServiceStatus()

    override suspend fun acceptTermsOfService(): Result<Unit> {
        val result = accountWebService.acceptTermsOfService()
        // The cached status changes only on success, so observers keep the previous status after a
        // failed call. The web result is returned as given.
        if (result.isSuccess) {
            dataStore.setTermsOfServiceStatus(true)
        }
        return result
    }

    override suspend fun clear() {
        dataStore.clear()
    }
}
