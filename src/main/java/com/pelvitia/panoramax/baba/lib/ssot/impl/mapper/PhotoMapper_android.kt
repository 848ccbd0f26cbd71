package com.pelvitia.panoramax.baba.lib.ssot.impl.mapper

/**
 * Android returns stored uri strings unchanged; each platform supplies its own actual.
 */
actual fun String.recreateUri(): String = this // no-op on Android
