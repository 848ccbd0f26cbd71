/*
 * Places three groups of map symbols for linking photos to OSM elements: photos already linked,
 * the OSM elements themselves, and the currently selected photos. Each group uses its own z-index
 * constant, and these rise from linked photos to elements to selected photos. Each Symbol is
 * wrapped in a key built from the item's id, and its symbol id carries a group prefix, so ids stay
 * distinct across groups. Elements show a shared "linked" bitmap when linked to the selection and
 * their own category icon otherwise. Tapping an element reports its key through the callback.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.pelvitia.panoramax.baba.feature.map.ui.icon.osmIconDrawable
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toMapPoint
import com.pelvitia.panoramax.baba.feature.map.ui.model.LinkPhotoUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.LinkedPhotoUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.OsmElementUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.R
import com.pelvitia.panoramax.baba.lib.map.impl.component.symbol.Symbol
import com.pelvitia.panoramax.baba.lib.map.impl.util.res.bitmapResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Z-index values rise by group: linked photos 2, elements 3, selected photos 4.
 */
private const val Z_INDEX_LINKED = 2
private const val Z_INDEX_ELEMENTS = 3
private const val Z_INDEX_SELECTION = 4

@Composable
fun OsmLinkMapSymbols(
  linkedPhotos:
    ImmutableList<
      LinkedPhotoUiModel
    >,
  selectedPhotos:
    ImmutableList<
      LinkPhotoUiModel
    >,
  elements: ImmutableList<
      OsmElementUiModel
    >,
  onElementClick: (String) -> Unit,
) {
  // These three bitmaps are loaded once per composition and shared by every symbol in their group.
  val linkedBitmap =
    bitmapResource(
      R.drawable.ic_photo_linked
    )
  val selectedBitmap =
    bitmapResource(
      R.drawable.ic_link_photo_selected
    )
  val linkedElementBitmap =
    bitmapResource(
      R.drawable.ic_osm_element_linked
    )

  // A linked photo whose location is null is skipped and draws no symbol.
  linkedPhotos.forEach { linkedPhoto ->
    val location =
      linkedPhoto.location
        ?: return@forEach
    // Keying by photo id keeps each Symbol attached to its photo when the list changes order or
    // content.
    key("linked_${linkedPhoto.photoId}") {
      Symbol(
        id =
          "osm_link_linked_${linkedPhoto.photoId}",
        mapPoint =
          location.toMapPoint(),
        bitmap = linkedBitmap,
        zIndex = Z_INDEX_LINKED,
      )
    }
  }

  elements.forEach { element ->
    key("element_${element.key}") {
      // The icon depends on each element, so it is loaded inside that element's key scope.
      val iconBitmap =
        bitmapResource(
          osmIconDrawable(
            element.icon
          )
        )
      Symbol(
        id =
          "osm_link_element_${element.key}",
        mapPoint =
          element.center.toMapPoint(),
        bitmap =
          if (
            element.isLinkedToSelection
          ) {
            // While linked to the selection, the element's category icon is replaced by the shared
            // linked bitmap.
            linkedElementBitmap
          } else {
            iconBitmap
          },
        zIndex =
          Z_INDEX_ELEMENTS,
        onClickSymbol = {
          onElementClick(element.key)
        },
      )
    }
  }

  selectedPhotos.forEach { photo ->
    key("selected_${photo.id}") {
      Symbol(
        id =
          "osm_link_selected_${photo.id}",
        mapPoint =
          photo.location.toMapPoint(),
        bitmap = selectedBitmap,
        zIndex =
          Z_INDEX_SELECTION,
      )
    }
  }
}

@SmallPreviews
@Composable
private fun OsmLinkMapSymbolsPreview() {
  // With empty lists, the preview composes no symbols inside the map.
  MapCompose {
    MapSymbols {
      OsmLinkMapSymbols(
        linkedPhotos = persistentListOf(),
        selectedPhotos =
          persistentListOf(),
        elements =
          persistentListOf(),
        onElementClick = {},
      )
    }
  }
}
