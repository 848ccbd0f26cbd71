/*
 * Binds onTakePhoto of the given view model as a callback.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

internal fun onTakePhotoAction(viewModel: CameraViewModel): () -> Unit = viewModel::onTakePhoto
