/*
 * Wraps the view model's record handler as a plain callback.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

internal fun onRecordSequenceAction(viewModel: CameraViewModel): () -> Unit = viewModel::onRecordSequence
