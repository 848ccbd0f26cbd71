/*
 * Draws a bottom sheet whose header, content and footer are measured together by one multi-slot
 * layout, with the sheet's visible height picked by a StickyBottomSheetState. StickyBottomSheet
 * composes the three slots in a fixed order and hands them to a remembered measure policy. That
 * policy measures header and footer first, gives the content the height left over, and then calls
 * buildLayout for the final height and placement. The state is used twice: its nestedScroll
 * modifier goes on the layout, and its getHeight chooses the height on every measure pass.
 */
package com.pelvitia.panoramax.baba.core.ui.component.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlin.math.min

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StickyBottomSheet(
    modifier: Modifier = Modifier,
    state: StickyBottomSheetState = rememberStickyBottomSheetState(),
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = 0.dp,
    header: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    minContentHeight: Dp = 0.dp,
) {
    Surface(
        modifier = modifier.wrapContentSize(),
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation
    ) {
        // The policy is rebuilt only when the state or minContentHeight changes, because its
        // measure code captures both values.
        val measurePolicy = remember(
            state,
            minContentHeight
        ) {
            object : MultiContentMeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<List<Measurable>>,
                    constraints: Constraints
                ): MeasureResult {
                    // The indices follow the order of the contents list below: 0 is header, 1 is
                    // content, 2 is footer. Each slot is always present, so the index is valid,
                    // and firstOrNull returns null when a slot emitted nothing.
                    val headerPlaceable = measurables[0].firstOrNull()?.measure(constraints)

                    val footerPlaceable = measurables[2].firstOrNull()?.measure(constraints)

                    // The content gets whatever height is left once header and footer are measured
                    val contentPlaceable = measurables[1].firstOrNull()?.measure(
                        constraints.constrain(
                            Constraints(
                                maxHeight = constraints.maxHeight
                                        - (headerPlaceable?.height ?: 0)
                                        - (footerPlaceable?.height ?: 0)
                            )
                        )
                    )
                    return buildLayout(
                        state = state,
                        headerPlaceable = headerPlaceable,
                        contentPlaceable = contentPlaceable,
                        footerPlaceable = footerPlaceable,
                        widthMax = constraints.maxWidth,
                        heightMax = constraints.maxHeight,
                        minContentHeight = minContentHeight
                    )
                }
            }
        }

        // A missing slot becomes an empty lambda rather than being dropped, so the three
        // measurable lists keep their positions.
        val contents = listOf<@Composable () -> Unit>(
            header ?: {},
            content ?: {},
            {
                if (footer != null) {
                    // The footer gets its own Surface in the container color because it is drawn
                    // above the content at a higher z-index. Without that background, any content
                    // scrolled under it would show through.
                    Surface(
                        color = containerColor
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .navigationBarsPadding(),
                            contentAlignment = Alignment.Center,
                        ) {
                            footer.invoke()
                        }
                    }
                }
            })
        // The layout is aligned to the bottom center, and the state's nestedScroll modifier is
        // chained after that alignment.
        Layout(
            contents = contents,
            modifier = Modifier
                .wrapContentSize(align = Alignment.BottomCenter)
                .then(state.nestedScroll),
            measurePolicy = measurePolicy,
        )
    }
}

private fun MeasureScope.buildLayout(
    state: StickyBottomSheetState,
    headerPlaceable: Placeable?,
    contentPlaceable: Placeable?,
    footerPlaceable: Placeable?,
    widthMax: Int,
    heightMax: Int,
    minContentHeight: Dp
): MeasureResult {
    // With a 100px header, 500px content and 80px footer, the expanded height is 680, half
    // expanded is 180 and collapsed is 100.
    val expandedHeight =
        (headerPlaceable?.height ?: 0) + (footerPlaceable?.height ?: 0) + (contentPlaceable?.height
            ?: 0)
    val halfExpandedHeight = (headerPlaceable?.height ?: 0) + (footerPlaceable?.height ?: 0)
    val collapsedHeight = headerPlaceable?.height ?: 0
    val totalHeight = state.getHeight(
        collapsedHeight + if (minContentHeight > 0.dp) {
            minContentHeight.toPx().toInt() + (footerPlaceable?.height ?: 0)
        } else {
            0
        },
        halfExpandedHeight,
        expandedHeight,
        min(expandedHeight, heightMax)
    )
    // The width always fills the incoming max width, while the height is whatever the state
    // returned.
    return layout(widthMax, totalHeight) {
        if (headerPlaceable != null) {
            headerPlaceable.placeRelative(x = 0, y = 0)
        }
        if (contentPlaceable != null) {
            // The content always starts directly below the header, so the footer may overlap its
            // lower part.
            contentPlaceable.placeRelative(x = 0, y = headerPlaceable?.height ?: 0)
        }
        if (footerPlaceable != null) {
            footerPlaceable.placeRelative(
                x = 0,
                y = if (totalHeight >= halfExpandedHeight) {
                    totalHeight - footerPlaceable.height
                } else {
                    headerPlaceable?.height ?: 0
                },
                zIndex = 1f
            )
        }
    }
}

@Preview
@Composable
private fun StickyBottomSheetPreview() {
    AppTheme {

    }
}
