/*
 * Turns the stored SD-card preference into a Boolean that is true only for YES.
 */
package com.pelvitia.panoramax.baba.feature.camera.data.mapper

import com.pelvitia.panoramax.baba.lib.ssot.api.model.PreferSdCardStorageDso

fun PreferSdCardStorageDso.toDomain() = this == PreferSdCardStorageDso.YES
