/*
 * Treats a host name that cannot be resolved as a lack of internet connection.
 */
package com.pelvitia.panoramax.baba.feature.login.domain.usecase

import java.net.UnknownHostException

internal fun Throwable.isNotInternet(): Boolean {
    return this is UnknownHostException
}
