/*
 * Sets up process-wide services once, when the application is created: it picks the minimum log
 * severity from the build type, then starts the single Koin container with the Android context,
 * the WorkManager factory and every feature and library module. Activities such as MainActivity
 * resolve their dependencies from this container with inject, so it has to be started here, before
 * any of them run.
 */
package com.pelvitia.panoramax.baba

import android.app.Application
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.pelvitia.panoramax.baba.di.httpClientModule
import com.pelvitia.panoramax.baba.di.mainModules
import com.pelvitia.panoramax.baba.di.managerModule
import com.pelvitia.panoramax.baba.feature.camera.di.cameraModules
import com.pelvitia.panoramax.baba.feature.login.di.loginModules
import com.pelvitia.panoramax.baba.feature.map.di.mapModules
import com.pelvitia.panoramax.baba.feature.sequence.detail.di.sequenceDetailModules
import com.pelvitia.panoramax.baba.feature.sequences.di.sequencesModules
import com.pelvitia.panoramax.baba.feature.settings.di.settingsModules
import com.pelvitia.panoramax.baba.lib.login.impl.di.loginModules as sdkLibLoginModules
import com.pelvitia.panoramax.baba.lib.remote.impl.di.remoteModules
import com.pelvitia.panoramax.baba.lib.ssot.impl.di.ssotModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Debug builds log everything from Verbose up, while release builds still keep Debug and
        // higher messages.
        if (BuildConfig.DEBUG) {
            Logger.setMinSeverity(Severity.Verbose)
        } else {
            Logger.setMinSeverity(Severity.Debug)
        }
        // Each modules call adds its definitions to the same container, so all groups listed below
        // are available together once startKoin returns.
        startKoin {
            androidLogger()
            androidContext(this@App)
            workManagerFactory()
            modules(sequencesModules)
            modules(sequenceDetailModules)
            modules(mapModules)
            modules(cameraModules)
            modules(ssotModules)
            modules(loginModules)
            // This is the login module group from the library layer, imported under an alias
            // because it has the same name as the feature's loginModules above.
            modules(sdkLibLoginModules)
            modules(httpClientModule)
            modules(managerModule)
            modules(remoteModules)
            modules(mainModules)
            modules(settingsModules)
        }
    }
}
