/*
 * Adjusts an Activity's window brightness and builds a version label such as "1.2 (12)" from
 * package info, giving null if the lookup fails.
 */
package com.pelvitia.panoramax.baba.core.ui.extension

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.view.WindowManager

fun Context.setBrightness(lowBrightness: Boolean) {
    // Only an Activity has a window, so other contexts leave brightness unchanged.
    val activity = this as? Activity ?: return
    val layoutParams = activity.window.attributes
    layoutParams.screenBrightness = when {
        lowBrightness -> WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF
        else -> WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    }
    // Assigning the attributes back makes the window apply the new brightness.
    activity.window.attributes = layoutParams
}

fun Context.getVersionName(): String? {
    return runCatching {
        val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pInfo.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            pInfo.versionCode
        }
        "${pInfo.versionName} (${versionCode})"
    }.getOrNull()
}
