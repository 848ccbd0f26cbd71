/*
 * Path fragment that marks emulated primary storage, used to tell SD card directories apart.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.service

internal const val STORAGE_EMULATED = "emulated"
