/*
 * Rectangle held as four float edges; nothing here checks that left is below right or top is below
 * bottom.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

data class AnnotationBox(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
)
