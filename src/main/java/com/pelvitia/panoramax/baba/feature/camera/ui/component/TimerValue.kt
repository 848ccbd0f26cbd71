/*
 * Pairs each sequence interval the timer selector offers with an outlined Material icon and a
 * string resource read as its accessibility label. The constants match TimerModeUiModel by name,
 * and TimerModeMapper converts between the two.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Looks5
import androidx.compose.material.icons.outlined.LooksOne
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.icons.outlined.Timer10
import androidx.compose.material.icons.outlined.Timer3
import androidx.compose.ui.graphics.vector.ImageVector
import com.pelvitia.panoramax.baba.core.ui.R

/** The sequence intervals offered by the timer selector, with their icon and accessibility label. */
enum class TimerValue(val imageVector: ImageVector, @StringRes val descriptionResId: Int) {
    /**
     * ONE and FIVE use the numbered Looks icons, and the other three use timer icons.
     */
    ONE(Icons.Outlined.LooksOne, R.string.camera_photo_timer_one_a11y),
    THREE(Icons.Outlined.Timer3, R.string.camera_photo_timer_three_a11y),
    FIVE(Icons.Outlined.Looks5, R.string.camera_photo_timer_five_a11y),
    TEN(Icons.Outlined.Timer10, R.string.camera_photo_timer_ten_a11y),
    TWENTY(Icons.Outlined.Timer, R.string.camera_photo_timer_twenty_a11y),
}
