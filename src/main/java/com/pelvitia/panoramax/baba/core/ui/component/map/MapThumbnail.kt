/*
 * Shows a map in a rounded square that animates between a collapsed and an expanded size. While
 * the thumbnail is collapsed and enabled, a map click does not reach the caller. Instead it raises
 * a hint scrim that hides itself after DURATION_SCRIM milliseconds, and tapping the scrim expands
 * the map. Once expanded, map clicks are forwarded, an exit button collapses the map and a style
 * button calls back to the caller. The expand flag also selects the gesture and decoration
 * settings passed to the map.
 */
package com.pelvitia.panoramax.baba.core.ui.component.map

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.component.IconFullscreenExitButton
import com.pelvitia.panoramax.baba.core.ui.component.IconMapStyleButton
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import com.pelvitia.panoramax.baba.lib.map.impl.model.Settings
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapState

import kotlinx.coroutines.delay

@Composable
fun MapThumbnail(
  onMapClick: (MapPoint) -> Unit,
  onMapStyleChangedClick: () -> Unit,
  modifier: Modifier = Modifier,
  mapStyle: MapStyle = MapStyle.LIBERTY,
  mapState: MapState = MapState(true),
  enabled: Boolean = false,
  expandSize: Dp = 250.dp,
  collapseSize: Dp = 112.dp,
  mapContent: @Composable ((Boolean) -> Unit) = {},
) {
  // This state is held locally, so the thumbnail starts collapsed whenever it enters composition
  // and callers cannot set it.
  var expand by remember { mutableStateOf(false) }
  // With the default sizes, the box animates from 112.dp to 250.dp on expand and back again on
  // collapse.
  val animExpand by animateDpAsState(if (expand) expandSize else collapseSize)
  // ─── État pour afficher ou non le scrim d'invitation à l'expansion ──────────────
  var showExpandHint by remember { mutableStateOf(false) }
  // On se lance dès que showExpandHint passe à true
  LaunchedEffect(showExpandHint) {
    // The effect restarts whenever its key changes, so hiding the hint early through the scrim
    // cancels the pending delay.
    if (showExpandHint) {
      delay(DURATION_SCRIM)
      showExpandHint = false
    }
  }

  Box(
    modifier =
      modifier
        .size(animExpand)
        // Ici on ajoute le Modifier.clip(RoundedCornerShape(24.dp)) pour arrondir le contenu
        .clip(RoundedCornerShape(24.dp)),
    contentAlignment = Alignment.TopStart,
  ) {
    MapCompose(
      modifier = Modifier,
      mapStyle = mapStyle,
      mapState = mapState,
      settings = mapSettings(expand),
      onMapClick = {
        if (enabled) {
          // When enabled is false, which is the default, no click has any effect.
          if (expand) {
            onMapClick(it)
          } else {
            showExpandHint = true
          }
        }
      },
    ) {
      // Callers can draw different content for the collapsed and expanded states.
      mapContent(expand)
    }

    if (expand) {
      // Collapsing also switches the map back to its reduced settings.
      IconFullscreenExitButton(
        onClick = {
          expand = false
        },
        modifier = Modifier.align(Alignment.BottomEnd),
      )

      IconMapStyleButton(
        onClick = onMapStyleChangedClick,
        modifier = Modifier.align(Alignment.TopEnd),
      )
    }

    // Declared last so it is drawn above the map and buttons and takes their taps while visible.
    MapThumbnailScrim(
      visible = showExpandHint,
      onClick = {
        showExpandHint = false
        expand = true
      },
      modifier = Modifier.fillMaxSize(),
    )
  }
}

@Composable
@Preview
private fun MapThumbnailPreview() {
  AppTheme {
    MapThumbnail(
      onMapStyleChangedClick = {},
      onMapClick = {},
    )
  }
}

// ─── Réglages de la carte selon qu'elle est agrandie ou réduite ─────────────────
private fun mapSettings(fullSettings: Boolean): com.pelvitia.panoramax.baba.lib.map.impl.model.Settings =
  Settings(
    isScrollGesturesEnabled = false,
    isRotateGesturesEnabled = fullSettings,
    isTiltGesturesEnabled = fullSettings,
    isZoomGesturesEnabled = false,
    isDoubleTapGesturesEnabled = fullSettings,
    isQuickZoomGesturesEnabled = fullSettings,
    isCompassEnabled = fullSettings,
    isLogoEnabled = fullSettings,
  )

// Durée d’affichage du scrim d’invitation à l’expansion
private const val DURATION_SCRIM = 3_000L
