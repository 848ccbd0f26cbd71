/*
 * Exposes the hand mode as a flow by observing the layout direction from the settings API and
 * converting each emitted value to the domain model.
 */
package com.pelvitia.panoramax.baba.data.repository

import com.pelvitia.panoramax.baba.domain.model.HandMode
import com.pelvitia.panoramax.baba.domain.repository.MainRepository
import com.pelvitia.panoramax.baba.lib.ssot.api.api.SettingsApi
import com.pelvitia.panoramax.baba.mapper.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class MainRepositoryImpl(
    private val settingsApi: SettingsApi,
) : MainRepository {
    /**
     * The conversion runs once per upstream emission and only while the returned flow is being
     * collected.
     */
    override fun observeHandMode(): Flow<HandMode> =
        settingsApi.observeLayoutDirection().map { it.toDomain() }
}
