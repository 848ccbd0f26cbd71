/*
 * Registers with Koin the background sequence-sending service as one shared instance, plus three
 * WorkManager workers that each take the Android context as second argument.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.SendSequenceBackground
import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.SendSequenceBackgroundImpl
import com.pelvitia.panoramax.baba.lib.ssot.impl.worker.ResultSendSequenceWorker
import com.pelvitia.panoramax.baba.lib.ssot.impl.worker.SendPhotosWorker
import com.pelvitia.panoramax.baba.lib.ssot.impl.worker.SendSequenceWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/** Module Koin de l'envoi des séquences en arrière-plan.
 * `worker {}` = DSL androidx-workmanager. */
internal val backgroundModule: Module =
  module {
    // The bind lets callers inject it through the SendSequenceBackground interface; its three
    // arguments are resolved by type from other modules.
    single { SendSequenceBackgroundImpl(get(), get(), get()) } bind SendSequenceBackground::class
    // Unlike single, each worker definition builds a new instance on every request.
    worker { SendSequenceWorker(get(), androidContext(), get(), get()) }
    worker { SendPhotosWorker(get(), androidContext(), get(), get()) }
    worker { ResultSendSequenceWorker(get(), androidContext(), get(), get()) }
  }
