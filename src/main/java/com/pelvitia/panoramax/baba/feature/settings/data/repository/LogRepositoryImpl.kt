package com.pelvitia.panoramax.baba.feature.settings.data.repository

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.LogRepository

class LogRepositoryImpl : LogRepository {
    // Dumps logcat and returns the last lines, newest first; failures yield what was collected.
    override suspend fun getLogs(maxLines: Int): List<String> = buildList {
        runCatching {
            // Lines are added only after the whole dump is read, so any failure, including
            // negative maxLines, gives an empty list.
            val process = Runtime.getRuntime().exec("logcat -d")
            try {
                process.inputStream.bufferedReader().use { reader ->
                    reader.lineSequence()
                        .toList()
                        .takeLast(maxLines)
                        .reversed()
                        .also { addAll(it) }
                }
            } finally {
                // Ends the process and closes its remaining streams.
                process.destroy()
            }
        }
    }
}
