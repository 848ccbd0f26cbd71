/*
 * Adapts the login and account APIs to the login domain repository, converting instance entities
 * to domain models on the way out and back to entities when one is selected. Saving a token first
 * sets it on the login API and then retrieves the user, so the retrieval's result becomes the
 * result of the save.
 */
package com.pelvitia.panoramax.baba.feature.login.data.repository

import com.pelvitia.panoramax.baba.feature.login.data.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.login.data.mapper.toEntity
import com.pelvitia.panoramax.baba.feature.login.domain.model.Instance
import com.pelvitia.panoramax.baba.feature.login.domain.repository.LoginRepository
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.ssot.api.api.AccountApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class LoginRepositoryImpl(
    private val loginApi: LoginApi,
    private val accountApi: AccountApi,
) : LoginRepository {
    override suspend fun saveToken(token: String): Result<Unit> {
        loginApi.setToken(token)
        return accountApi.retrieveUser()
    }

    override fun observeInstances(): Flow<Result<List<Instance>>> =
        loginApi.observeInstances().map { result ->
            if (result.isSuccess) {
                val instances = result.getOrThrow()
                Result.success(instances.map { it.toDomain() })
            } else {
                // A Result that is not a success always holds an exception, so the non-null
                // assertion cannot fail here.
                return@map Result.failure(result.exceptionOrNull()!!)
            }
        }

    override suspend fun setInstance(instance: Instance): Result<Unit> = loginApi.setInstance(instance.toEntity())

    /**
     * Null selections are dropped, so collectors only receive emissions that carry a selected
     * instance.
     */
    override fun observeSelectedInstance(): Flow<Instance> =
        loginApi.observeSelectedInstance().mapNotNull { it?.toDomain() }

    override suspend fun getInstanceBaseUrl(): String = loginApi.getInstanceBaseUrl()
}
