/*
 * Emits the event fixed at construction on the view model's event flow each time it is invoked.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import kotlinx.coroutines.CoroutineScope

internal class RecenterClickEmit(
    private val model: MapViewModel,
    private val event: MapEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) = model._event.emit(event)
}
