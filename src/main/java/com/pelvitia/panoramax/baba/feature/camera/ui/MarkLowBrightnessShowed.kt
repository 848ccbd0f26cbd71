/*
 * Delegates to setTutorialLowBrightnessShowed to mark the low-brightness tutorial as shown.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

internal suspend fun CameraViewModel.markLowBrightnessTutorialShowed() {
    setTutorialLowBrightnessShowed()
}
