/*
 * Declares access to the user account: retrieveUser and acceptTermsOfService report failure
 * through Result, name, id and terms status come as flows, and getUserId reads the id once.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.api

import com.pelvitia.panoramax.baba.lib.ssot.api.model.TermsOfServiceStatus
import kotlinx.coroutines.flow.Flow

interface AccountApi {
    suspend fun retrieveUser(): Result<Unit>
    fun observeUserName(): Flow<String?>
    suspend fun getUserId(): String?
    fun observeUserId(): Flow<String?>
    fun observeTermsOfServiceStatus(): Flow<TermsOfServiceStatus>
    suspend fun acceptTermsOfService(): Result<Unit>
    suspend fun clear()
}
