/*
 * Shows log lines as a scrollable text block, each colored by its level, under a top bar with a
 * back button and a copy action. LogScreenContent turns uiState.logs into a styled AnnotatedString
 * with colors() and keeps it in remembered state. The on-screen Text and the copy action both read
 * that same value. The Scaffold's content gets only the status bar insets, while the
 * navigationBarsPaddingEnd modifier adds end padding for the navigation bars.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import android.content.ClipData
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.component.BackNavigationIconButton
import com.pelvitia.panoramax.baba.core.ui.extension.navigationBarsPaddingEnd
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.LogUiState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * The opt-in is required because TopAppBar is marked as experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogScreenContent(
    uiState: LogUiState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val clipboardManager = LocalClipboard.current
    // The remember key is compared with equals, so the lines are re-colored only when a different
    // log list arrives. Recomposing with an equal list reuses the stored string.
    val logsState = remember(uiState.logs) { mutableStateOf(uiState.logs.colors()) }
    // The scope is needed because setClipEntry is a suspend function and cannot be called directly
    // from the click callback.
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = modifier.navigationBarsPaddingEnd(),
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "Logs")
                },
                navigationIcon = {
                    BackNavigationIconButton(onBackClick)
                },
                actions = {
                    ContentCopyButton(
                        onClick = {
                            scope.launch {
                                // The first argument is the clip's label, not its MIME type. The
                                // styled string is passed as the clip's CharSequence text.
                                val clipData =
                                    ClipData.newPlainText(
                                        "text/plain",
                                        logsState.value,
                                    )
                                // Wrapping the ClipData in a ClipEntry is what the Compose
                                // Clipboard API accepts.
                                clipboardManager.setClipEntry(
                                    clipEntry =
                                        ClipEntry(
                                            clipData,
                                        ),
                                )
                            }
                        },
                    )
                },
            )
        },
        contentWindowInsets = WindowInsets.statusBars,
        content = { padding ->
            Column(
                modifier =
                    Modifier
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize(),
            ) {
                // Inside horizontalScroll the Text is measured with unbounded width, so long log
                // lines stay on one row and scroll sideways. The outer Column handles vertical
                // scrolling.
                Box(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                ) {
                    Text(
                        text = logsState.value,
                        modifier = Modifier.padding(8.dp),
                    )
                }
            }
        },
    )
}

// Colors each logcat line by its level; lines that don't match are appended as they are.
private fun List<String>.colors(): AnnotatedString =
    buildAnnotatedString {
        // Matches logcat threadtime lines: timestamp, pid, tid, a V/D/I/W/E/A/F level, then the rest
        // of the line as the message.
        val regex = """^(\d{2}-\d{2} \d{2}:\d{2}:\d{2}\.\d{3})\s+\d+\s+\d+\s+([VDIWEAF])\s+(.*)$""".toRegex()

        // Each input string is handled as one log line and produces one output line.
        forEach {
            // The pattern is anchored with ^ and $, so a line matches only if the whole line fits
            // the threadtime layout.
            val logLine = regex.find(it)
            if (logLine != null) {
                // Only three groups are captured, so the pid and tid columns are matched but
                // discarded.
                val (timestamp, level, message) = logLine.destructured
                val color =
                    when (level) {
                        "E" -> Color(0xFFF44336)
                        "W" -> Color(0xFFFF9800)
                        "I" -> Color(0xFF4CAF50)
                        "D" -> Color(0xFF2196F3)
                        "V" -> Color(0xFFBBBBBB)
                        "A", "F" -> Color(0xFF9C27B0)
                        else -> Color.Unspecified
                    }

                withStyle(SpanStyle(color = color)) {
                    // For example, "01-02 03:04:05.678 12 34 E Tag: boom" is written as "01-02
                    // 03:04:05.678 E: Tag: boom" in the error color.
                    append("$timestamp $level: $message")
                }
            } else {
                append(it)
            }
            // A newline follows every line, including the last, so the result ends with a line
            // break. An empty list yields an empty string.
            append("\n")
        }
    }

@Preview
@Composable
private fun LogScreenContentPreview() {
    // AppTheme wraps the preview so it renders with the app's theme rather than the defaults.
    AppTheme {
        LogScreenContent(
            uiState = logScreenPreviewContent,
            onBackClick = {},
        )
    }
}

/**
 * Both sample lines match the pattern, one at level E and one at level I, so the preview shows two
 * colors.
 */
private val logScreenPreviewContent = LogUiState(
    persistentListOf(
        "01-02 03:04:05.678 12 34 E Tag: boom",
        "01-02 03:04:05.600 12 34 I Tag: started",
    ),
)
