/*
 * Carries a picture's dimensions as a width and height pair.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.model

data class PictureSizeDso(val width: Int, val height: Int)
