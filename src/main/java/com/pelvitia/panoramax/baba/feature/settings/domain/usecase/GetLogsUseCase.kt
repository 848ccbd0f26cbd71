/*
 * A callable wrapper that fetches logs from LogRepository, always passing the fixed 500-line limit
 * below.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.LogRepository

private const val MAX_LINES = 500

class GetLogsUseCase(private val logRepository: LogRepository) {

    suspend operator fun invoke() = logRepository.getLogs(MAX_LINES)
}
