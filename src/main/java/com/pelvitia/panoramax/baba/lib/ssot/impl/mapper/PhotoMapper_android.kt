package com.pelvitia.panoramax.baba.lib.ssot.impl.mapper

/**
 * Stored uri strings are returned unchanged on Android.
 */
internal fun String.recreateUri(): String = this // no-op on Android
