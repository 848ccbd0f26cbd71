/*
 * Declares the two suspending account calls: fetch the current user and accept the terms of
 * service.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.webservice

import com.pelvitia.panoramax.baba.lib.remote.api.dto.UserDto

interface AccountWebService {
    suspend fun getUser(): Result<UserDto>

    suspend fun acceptTermsOfService(): Result<Unit>
}
