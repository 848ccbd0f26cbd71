/*
 * Covers two pieces of the sequences screen. OnDeleteSequenceClickEffect runs on a fixed state and
 * its actions are folded through reduce in order. SequencesScreenContent is composed over a paging
 * list whose append load failed, then searched for the error text.
 */
package com.pelvitia.panoramax.baba.feature.sequences

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.test.core.app.ApplicationProvider
import com.pelvitia.panoramax.baba.composeHost
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.component.SequencesScreenContent
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect.OnDeleteSequenceClickEffect
import java.io.IOException
import kotlin.time.Instant
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sequences screen's content and its one-sequence effect, apart from the view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SequencesUiTest {
    /**
     * Order 0 makes composeHost the outer rule, wrapped around the compose rule.
     */
    @get:Rule(order = 0)
    val registerHost = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Starts with multiple selection on and another sequence already selected, so the effect test
     * can show that sequence being dropped.
     */
    private val state = SequencesUiState(
        canSend = true,
        selectionMultipleEnable = true,
        sequenceIdsSelected = persistentSetOf("other"),
        dialogState = SequencesDialogState.Closed,
    )

    /**
     * The id fills the first two fields; the others are fixed.
     */
    private fun sequence(id: String) =
        SequenceUiModel(id, id, Instant.fromEpochMilliseconds(0), 1, 0, null, false, SequencePublishStatusUiModel.NotSubmitted)

    @Test
    fun deletingOneSequenceAsksToDeleteThatSequenceAlone() = runBlocking {
        // Takes the first list of actions the effect emits and applies them one by one with
        // reduce, starting from state.
        val actions = OnDeleteSequenceClickEffect(sequence("pressed")).execute(state).first()
        val reduced = actions.fold(state) { current, action -> action.reduce(current) }
        // The pressed sequence replaces the earlier selection instead of joining it, and the
        // delete dialog opens.
        assertEquals(setOf("pressed"), reduced.sequenceIdsSelected)
        assertEquals(SequencesDialogState.DeleteSequences, reduced.dialogState)
    }

    @Test
    fun aNextPageThatFailedToLoadShowsTheError() {
        // Refresh and prepend are not loading; only append, the next page, holds the error.
        val notLoading = LoadState.NotLoading(endOfPaginationReached = false)
        val failed = PagingData.from(listOf(sequence("a")), LoadStates(notLoading, notLoading, LoadState.Error(IOException())))
        compose.setContent {
            SequencesScreenContent(
                uiState = state,
                sequenceLazyPagingItems = flowOf(failed).collectAsLazyPagingItems(),
                onCameraClick = {},
                onSequenceClick = { _, _ -> },
                onSequenceLongClick = {},
                onUploadFileClick = {},
                onSequencesSendClick = {},
                onSequencesDeleteClick = {},
                onResetSequencesSelectedClick = {},
                onRefreshSequences = {},
            )
        }
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The text is looked up through the resource, so the check follows whatever default_error
        // holds.
        compose.onNodeWithText(context.getString(R.string.default_error)).assertExists()
    }
}
