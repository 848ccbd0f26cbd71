/*
 * Exposes onStopSequence as a no-argument callback bound to the given viewModel.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

internal fun onStopSequenceAction(viewModel: CameraViewModel): () -> Unit = viewModel::onStopSequence
