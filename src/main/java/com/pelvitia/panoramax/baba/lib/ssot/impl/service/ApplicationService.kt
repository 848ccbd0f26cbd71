/*
 * Exposes the app's package name and an optional version name.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.service

interface ApplicationService {

    val packageName: String
    val versionName: String?
}
