/*
 * Reads the package name and version name from the Android Context; the version lookup turns any
 * failure into null instead of throwing.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.service

import android.content.Context

class ApplicationServiceImpl(
    private val context: Context
) : ApplicationService {

    override val packageName: String
        get() = context.packageName

    override val versionName: String?
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Throwable) {
            null
        }
}
