/*
 * Singleton photo location with no coordinates, so it is not a GeoPositionUiModel.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

data object NonePhotoLocationUiModel: PhotoLocationUiModel
