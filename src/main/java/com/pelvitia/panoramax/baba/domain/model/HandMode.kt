/*
 * Lists the two hand modes, right and left, as enum values.
 */
package com.pelvitia.panoramax.baba.domain.model

enum class HandMode {
    RIGHT_HAND,
    LEFT_HAND
}
