/*
 * Holds an options panel's extended or collapsed state as Compose state, so readers recompose on
 * change. extend may start a main-thread countdown that collapses the panel later, and collasped
 * and every extend cancel any pending countdown first.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Stable
class ExtendableOptionsState(
    timeoutMs: Long? = null,
    initialValue : ExtendableOptionsValue,
) {

    // Pending auto-collapse after timeoutMs
    private var job: Job? = null
    var value by mutableStateOf(initialValue)
        private set
    private val timeoutMs by mutableStateOf(timeoutMs)

    private val scope = CoroutineScope(Dispatchers.Main)

    fun extend() {
        // Cancelling first restarts the countdown: with a 3000 ms timeout, a second extend at 2000
        // ms collapses the panel at 5000 ms.
        job?.cancel()
        value = ExtendableOptionsValue.EXTENDED
        // With a null timeout, the panel stays extended until collasped or toggle is called.
        timeoutMs?.let {
            job = scope.launch {
                delay(it)
                collasped()
            }
        }
    }


    fun collasped() {
        job?.cancel()
        value = ExtendableOptionsValue.COLLAPSED
    }

    fun toggle(){
        if(isExtended)
            collasped()
        else
            extend()
    }

    val isExtended : Boolean
        get() = value == ExtendableOptionsValue.EXTENDED
}
