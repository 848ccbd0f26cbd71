/*
 * Declares the three send tasks as Koin factories, so every lookup builds a new instance. Each
 * get() resolves the type of the constructor parameter it fills.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.di

import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.ResultSendSequenceTask
import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.SendPhotosTask
import com.pelvitia.panoramax.baba.lib.ssot.impl.background.sendsequence.SendSequenceTask
import org.koin.dsl.module

/**
 * The tasks run by the send-sequence workers.
 */
val taskModule = module {
    factory { SendSequenceTask(get(), get(), get(), get()) }
    factory { SendPhotosTask(get(), get(), get(), get()) }
    factory { ResultSendSequenceTask(get(), get(), get(), get()) }
}
