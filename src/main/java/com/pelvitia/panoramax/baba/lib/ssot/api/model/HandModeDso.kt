package com.pelvitia.panoramax.baba.lib.ssot.api.model

/** Right- or left-hand mode. */
enum class HandModeDso { RIGHT_HAND, LEFT_HAND }
