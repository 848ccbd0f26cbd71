/*
 * Enumerates the five map styles that can be selected for display.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.model

enum class MapStyle { LIBERTY, OPEN_STREET_MAP, OPEN_TOPO_MAP, CYCLOSM, IGN_SATELLITE }
