/*
 * Enumerates the three crop choices: full, wide and standard.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.model

enum class CropMode { FULL, WIDE, STANDARD }
