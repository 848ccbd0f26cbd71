package com.pelvitia.panoramax.baba.lib.map.impl.util

import android.content.Context
import android.content.pm.PackageManager

object GooglePlayServicesOrMicrog {
    /**
     * Google Play services and microG both install under this package name.
     */
    private const val SERVICES_PACKAGE = "com.google.android.gms"

    fun hasGooglePlayServicesOrMicrogInstalled(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo(SERVICES_PACKAGE, 0)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }
}
