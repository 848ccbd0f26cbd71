/*
 * Lists the focus options the camera UI can offer, pairing each with an icon and an accessibility
 * description string resource.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CenterFocusStrong
import androidx.compose.ui.graphics.vector.ImageVector

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.icons.FocusAuto
import com.pelvitia.panoramax.baba.core.ui.icons.FocusInfinity

/**
 * Each constant carries its own icon and description, so UI code can draw any option from the enum
 * value alone.
 */
enum class FocusValue(
  val imageVector: ImageVector,
  @param:StringRes val descriptionResId: Int,
) {
  AUTO(
    imageVector = Icons.Outlined.FocusAuto,
    descriptionResId = R.string.camera_photo_focus_auto_a11y,
  ),
  /**
   * MANUEL uses a stock Material icon, while AUTO and INFINITY use icons from the core UI icon
   * set.
   */
  MANUEL(
    imageVector = Icons.Outlined.CenterFocusStrong,
    descriptionResId = R.string.camera_photo_focus_manuel_a11y,
  ),
  INFINITY(
    imageVector = Icons.Outlined.FocusInfinity,
    descriptionResId = R.string.camera_photo_focus_infinity_a11y,
  ),
}
