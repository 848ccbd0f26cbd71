package com.pelvitia.panoramax.baba.lib.ssot.api.model

/** Map photo layer selection. */
enum class MapLayerDso { PANORAMAX, USER_INSTANCE, LOCAL }
