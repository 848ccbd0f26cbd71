/*
 * Treats only an UnknownHostException, a failed host lookup, as missing internet.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import java.net.UnknownHostException

internal fun Throwable.isNotInternet(): Boolean = this is UnknownHostException
