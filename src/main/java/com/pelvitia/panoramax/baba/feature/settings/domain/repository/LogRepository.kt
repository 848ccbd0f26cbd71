/*
 * Fetches log lines as strings, with the caller giving the maximum line count.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.repository

interface LogRepository {
    suspend fun getLogs(maxLines: Int): List<String>
}
