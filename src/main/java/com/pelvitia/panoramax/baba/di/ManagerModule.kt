/*
 * Declares Koin singletons for platform services, each created lazily on first request from the
 * context given to Koin at startup.
 */
package com.pelvitia.panoramax.baba.di

import android.os.BatteryManager
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val managerModule = module {
    single { WorkManager.getInstance(androidContext()) }
    single { NotificationManagerCompat.from(androidContext()) }
    single { androidContext().getSystemService(BatteryManager::class.java) }
}
