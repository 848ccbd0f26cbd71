/*
 * Serializable set of three image variants: hd, sd and thumb.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class AssetsDto(val hd: ImageDto, val sd: ImageDto, val thumb: ImageDto)
