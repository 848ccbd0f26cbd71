/*
 * Shows a dialog that lets the user pick one photo from a list of choices. The title gives the
 * number of choices. Below it is a scrolling list with one numbered row per choice, and tapping a
 * row passes that choice's id to onPhotoClick. The Done button and a dismiss request on the dialog
 * both call onDismiss, so the caller decides when the dialog closes. A preview renders two sample
 * choices inside AppTheme.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoChoiceUiModel

import kotlinx.collections.immutable.ImmutableList

/**
 * Preview data holds two choices in the same sequence, with the first one selected.
 */
@Suppress("LongMethod", "TooManyFunctions")
@Preview(name = "PhotoChoicesPreview", showBackground = true)
@Composable
private fun OsmLinkPhotoChoicesPreview() {
  AppTheme {
    OsmLinkPhotoChoices(
      photoChoices =
        kotlinx.collections.immutable.persistentListOf(
          PhotoChoiceUiModel(
            id = "p1",
            sequenceId = "s1",
            isUserOwner = false,
            thumbUrl = "https://example.com/p1.jpg",
            distanceMeters = 1,
            isSelected = true,
            isLoading = false,
          ),
          PhotoChoiceUiModel(
            id = "p2",
            sequenceId = "s1",
            isUserOwner = false,
            thumbUrl = "https://example.com/p2.jpg",
            distanceMeters = 2,
            isSelected = false,
            isLoading = false,
          ),
        ),
      onPhotoClick = {},
      onDismiss = {},
    )
  }
}

/**
 * Caps the list height so that a long list scrolls inside the dialog rather than stretching it.
 */
private val LIST_MAX_HEIGHT = 420.dp
internal val THUMBNAIL_SIZE = 72.dp

/**
 * Dialog listing photos to choose from. Tap a row to pick that photo.
 *
 * Le titre affiche le nombre de choix via `R.plurals.*`. La liste est rendue avec
 * [androidx.compose.foundation.lazy.LazyColumn] et plafonnée par [LIST_MAX_HEIGHT].
 *
 * @param photoChoices Photos to choose from.
 * @param onPhotoClick Invoked with the tapped [PhotoChoiceUiModel.id].
 * @param onDismiss    Invoked when the dialog is dismissed or the close button is tapped.
 */
@Composable
fun OsmLinkPhotoChoices(
  photoChoices: ImmutableList<PhotoChoiceUiModel>,
  onPhotoClick: (String) -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Back presses and taps outside the dialog call the same onDismiss as the Done button.
  Dialog(onDismissRequest = onDismiss) {
    Surface(
      modifier = modifier.fillMaxWidth(),
      shape = RoundedCornerShape(28.dp),
      color = MaterialTheme.colorScheme.background,
    ) {
      Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // The count is passed twice: the first copy picks the plural form and the second fills the
        // format argument, so two choices use the plural form with 2 in the text.
        Text(
          text =
            androidx.compose.ui.res.pluralStringResource(
              com.pelvitia.panoramax.baba.core.ui.R.plurals.osm_link_photo_choices_title,
              photoChoices.size,
              photoChoices.size,
            ),
          style = MaterialTheme.typography.titleMedium,
          modifier = Modifier.padding(horizontal = 24.dp),
        )
        LazyColumn(modifier = Modifier.heightIn(max = LIST_MAX_HEIGHT)) {
          // Keying by id ties each row to its photo, so ids must be unique in the list. The row
          // number is 1-based: indexOf finds the first element equal to the choice, so the second
          // choice shows 2.
          items(photoChoices, key = { it.id }) { choice ->
            val index = photoChoices.indexOf(choice) + 1
            OsmLinkPhotoChoiceRow(
              index = index,
              choice = choice,
              onClick = { onPhotoClick(choice.id) },
            )
          }
        }
        // Aligns to the end of the column and only dismisses; it does not report a selection.
        TextButton(
          onClick = onDismiss,
          modifier = Modifier.align(Alignment.End).padding(horizontal = 16.dp),
        ) {
          Text(stringResource(com.pelvitia.panoramax.baba.core.ui.R.string.osm_link_photo_choices_done))
        }
      }
    }
  }
}
