package com.pelvitia.panoramax.baba.lib.login.impl

import java.util.Locale

/**
 * The device's language as an ISO 639 code, such as "fr", the key of the catalog's `langs` maps.
 */
internal fun getPlatformLanguage(): String = Locale.getDefault().language
