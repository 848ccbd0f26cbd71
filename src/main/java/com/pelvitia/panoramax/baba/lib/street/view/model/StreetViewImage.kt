/*
 * Holds an image uri together with a flag marking it as 360.
 */
package com.pelvitia.panoramax.baba.lib.street.view.model

data class StreetViewImage(val uri: String, val is360: Boolean)
