/*
 * Login contract: streams for available instances, the selected instance, its base URL and login
 * status, plus suspending access to the instance and token, and clearing.
 */
package com.pelvitia.panoramax.baba.lib.login.api.api

import com.pelvitia.panoramax.baba.lib.login.api.model.Instance
import com.pelvitia.panoramax.baba.lib.login.api.model.LoginStatus

import kotlinx.coroutines.flow.Flow

interface LoginApi {
    fun observeInstances(): Flow<Result<List<Instance>>>
    fun observeSelectedInstance(): Flow<Instance?>
    fun observeInstanceBaseUrl(): Flow<String>
    suspend fun getInstanceBaseUrl(): String
    /**
     * Only this setter reports failure through a Result; setToken and clear return nothing.
     */
    suspend fun setInstance(instance: Instance): Result<Unit>
    suspend fun setToken(token: String)
    suspend fun getToken(): String?
    fun observeLoginStatus(): Flow<LoginStatus>
    suspend fun clear()
}
