/*
 * Login data contract: flows for the instance list and the chosen instance, plus suspending calls
 * for the base URL, saving a token and choosing an instance.
 */
package com.pelvitia.panoramax.baba.feature.login.domain.repository

import com.pelvitia.panoramax.baba.feature.login.domain.model.Instance
import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    fun observeInstances(): Flow<Result<List<Instance>>>
    fun observeSelectedInstance(): Flow<Instance>
    suspend fun getInstanceBaseUrl(): String
    suspend fun saveToken(token: String): Result<Unit>
    suspend fun setInstance(instance: Instance): Result<Unit>
}
