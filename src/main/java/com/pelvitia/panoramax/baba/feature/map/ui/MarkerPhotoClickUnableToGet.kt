/*
 * Emits the UnableToGetPhoto event on the view model's event flow.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

internal class MarkerPhotoClickUnableToGet(
    private val model: MapViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() = model._event.emit(MapEvent.UnableToGetPhoto)
}
