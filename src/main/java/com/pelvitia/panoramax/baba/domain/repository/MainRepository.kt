/*
 * Declares a source that exposes the hand mode as a Flow.
 */
package com.pelvitia.panoramax.baba.domain.repository

import com.pelvitia.panoramax.baba.domain.model.HandMode
import kotlinx.coroutines.flow.Flow

interface MainRepository {
    fun observeHandMode(): Flow<HandMode>
}
