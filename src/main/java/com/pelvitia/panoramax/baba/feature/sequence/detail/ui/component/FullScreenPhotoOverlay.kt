/*
 * Shows photos from paged data in a full-screen pager, together with a top bar of actions for the
 * photo on the current page, a street view layer with arrow navigation, a map thumbnail and a
 * toggle between modes. One pager state drives everything: it chooses the current photo, feeds the
 * page counter, and is moved both by the image pager and by the street view arrows. A local flag
 * switches the street view layer on and off. Each time the overlay becomes visible it jumps back
 * to the initial page, and while visible it sends back presses to onClose. Edits are only reported
 * to the caller through callbacks with photo ids; the only state changed here is the page and the
 * flag.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.DeleteIconButton
import com.pelvitia.panoramax.baba.core.ui.component.Indicator
import com.pelvitia.panoramax.baba.core.ui.component.expand.AnimatedExpandLayout
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toLatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toMapPoint
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Full-screen photo pager with top bar actions, a street view mode toggle and a map thumbnail.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullScreenPhotoOverlay(
  isVisible: Boolean,
  canChangeOrientation: Boolean,
  canDelete: Boolean,
  mapStyle: MapStyleUiModel,
  photos: LazyPagingItems<PhotoDetailUiModel>,
  totalPhotos: Int,
  initialPage: Int,
  onClose: () -> Unit,
  onDirectionClick: (photoId: String, currentDirection: Float, photoLocation: LatLng?) -> Unit,
  onLocationSelected: (photoId: String, mapPoint: LatLng) -> Unit,
  onPhotoDeleteClick: (photoId: String) -> Unit,
  onPhotoMissingLocationClick: () -> Unit,
  onMapStyleChangedClick: () -> Unit,
  modifier: Modifier = Modifier,
  onLinkToOsmClick: ((photoId: String, isOnPanoramax: Boolean) -> Unit)? = null,
) {
  // The page count lambda reads photos.itemCount, so the pager grows as paging loads more items.
  // initialPage is used only on first composition.
  val pagerState = rememberPagerState(initialPage = initialPage) { photos.itemCount }
  var isStreetViewVisible by remember { mutableStateOf(false) }
  val scope = rememberCoroutineScope()

  // Keyed on isVisible, so every reopening scrolls to initialPage, which the remembered pager
  // state would otherwise ignore. Without this, the overlay would reopen on the last page viewed.
  // Hiding the overlay does nothing here.
  LaunchedEffect(isVisible) {
    if (isVisible) {
      pagerState.scrollToPage(initialPage)
    }
  }

  // The current page can run past the end when the item count shrinks, for example after a
  // deletion. With 3 items and currentPage 4, the value is clamped to 2. An empty list gives null,
  // so there is no photo and no actions.
  val safeCurrentPage = if (photos.itemCount > 0) {
    pagerState.currentPage.coerceIn(0, photos.itemCount - 1)
  } else {
    null
  }
  // LazyPagingItems.get also signals access for loading and can return null for a placeholder, so
  // photo may be null even when the count is above zero.
  val photo = safeCurrentPage?.let { photos[it] }

  // The title counter shows the unclamped currentPage + 1 against the caller's totalPhotos, not
  // against itemCount. Page 0 of 25 total shows as 1 of 25.
  AnimatedExpandLayout(
    isVisible = isVisible,
    onBack = onClose,
    modifier = modifier,
    topBar = {
      CenterAlignedTopAppBar(
        title = {
          Indicator(
            currentItem = pagerState.currentPage + 1,
            itemCount = totalPhotos,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
            backgroundColor = MaterialTheme.colorScheme.background,
          )
        },
        navigationIcon = {
          CloseNavigationIconButton(onClick = onClose)
        },
        actions = {
          if (photo != null) {
            // The link action exists only when the caller passes a callback. Its tint is primary
            // when isOnPanoramax is true and outline otherwise, and the same flag is sent to the
            // callback.
            if (onLinkToOsmClick != null) {
              IconButton(onClick = { onLinkToOsmClick(photo.id, photo.isOnPanoramax) }) {
                Icon(
                  imageVector = Icons.Outlined.Link,
                  contentDescription = stringResource(R.string.sequence_detail_link_osm_a11y),
                  tint = if (photo.isOnPanoramax) {
                    MaterialTheme.colorScheme.primary
                  } else {
                    MaterialTheme.colorScheme.outline
                  },
                )
              }
            }
            if (canDelete) {
              DeleteIconButton(
                onClick = { onPhotoDeleteClick(photo.id) },
                contentDescription = stringResource(R.string.sequence_delete_photo_a11y),
              )
            }
            // This action appears only for photos flagged as missing a location. Its callback gets
            // no photo id.
            if (photo.missingLocation) {
              MissingLocationIconButton(
                onClick = onPhotoMissingLocationClick,
                modifier = Modifier.size(40.dp),
              )
            }
            // Sends the photo's current direction and its possibly null location along with the
            // id.
            if (canChangeOrientation) {
              DirectionIconButton(
                onClick = {
                  onDirectionClick(
                    photo.id,
                    photo.direction,
                    photo.location
                  )
                },
              )
            }
          }
        },
        colors = TopAppBarDefaults.topAppBarColors().copy(
          containerColor = Color.Transparent,
        ),
      )
    },
    content = {
      Box(modifier = Modifier) {
        // Drawn first, so the street view, the thumbnail and the toggle all sit on top of it.
        // Sharing pagerState keeps swipes and arrow clicks on the same page.
        Images(imageUrls = photos, pagerState = pagerState)

        // Up moves to the next page and down to the previous one. On page 0 of 5 only up shows,
        // and on page 4 only down shows.
        val canScrollNext = pagerState.currentPage < pagerState.pageCount - 1
        val canScrollPrevious = pagerState.currentPage > 0
        StreetView(
          isVisible = isStreetViewVisible,
          photo = photo,
          showArrowUp = canScrollNext,
          showArrowDown = canScrollPrevious,
          onArrowUpClick = { scope.launch { pagerState.scrollToPage(pagerState.currentPage + 1) } },
          onArrowDownClick = {
            scope.launch {
              // scrollToPage is a suspend call, so it runs in the remembered scope. It jumps to
              // the page without animating.
              pagerState.scrollToPage(pagerState.currentPage - 1)
            }
          },
        )

        // The thumbnail is shown even with no photo, using a null location and direction 0. In
        // that case any location it selects is dropped.
        PhotoDetailMapThumbnail(
          mapStyle = mapStyle,
          location = photo?.location?.toMapPoint(),
          direction = photo?.direction ?: 0f,
          enabled = true,
          onLocationSelected = { mapPoint ->
            photo?.id?.let { photoId ->
              onLocationSelected(photoId, mapPoint.toLatLng())
            }
          },
          onMapStyleChangedClick = onMapStyleChangedClick,
          modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(12.dp)
            .navigationBarsPadding(),
        )

        // Each click flips the flag that StreetView reads as isVisible. is360 gets the inverse of
        // that flag.
        if (photo != null) {
          IconImageModeButton(
            is360 = !isStreetViewVisible,
            onClick = { isStreetViewVisible = !isStreetViewVisible },
            modifier = Modifier
              .align(Alignment.BottomStart)
              .padding(12.dp)
              .navigationBarsPadding(),
          )
        }
      }
    },
  )

  // The back handler is registered only while the overlay is visible, so back presses are not
  // captured when it is hidden.
  if (isVisible) {
    BackHandler {
      onClose()
    }
  }
}

/**
 * The empty paging flow gives itemCount 0, so the preview shows no photo, no actions and no
 * toggle. With onLinkToOsmClick left out, the link action is hidden too.
 */
@Preview
@Composable
private fun FullScreenPhotoOverlayPreview() {
  AppTheme {
    FullScreenPhotoOverlay(
      isVisible = true,
      canChangeOrientation = true,
      canDelete = true,
      mapStyle = MapStyleUiModel.entries.first(),
      photos = flowOf(PagingData.empty<PhotoDetailUiModel>()).collectAsLazyPagingItems(),
      totalPhotos = 0,
      initialPage = 0,
      onClose = {},
      onDirectionClick = { _, _, _ -> },
      onLocationSelected = { _, _ -> },
      onPhotoDeleteClick = {},
      onPhotoMissingLocationClick = {},
      onMapStyleChangedClick = {},
    )
  }
}
