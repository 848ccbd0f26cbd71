/*
 * Hosts a PanoramaGL panorama inside Compose. A remembered PLManager draws into a RelativeLayout
 * created by AndroidView. A separate Composition, whose applier is PanoramaApplier, turns Sphere
 * and Arrows into changes on that same manager. The child composition is built once, reads the
 * newest arguments through updated-state holders, and is disposed when its launched effect is
 * cancelled. A loading flag, set by sphere callbacks and arrow clicks, drives a centred indicator,
 * while PanoramaLifecycle forwards resume and pause to the manager and destroys it on leaving.
 */
package com.pelvitia.panoramax.baba.lib.street.view

import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.panoramagl.PLManager
import com.pelvitia.panoramax.baba.lib.street.view.component.LoaderIndicator
import com.pelvitia.panoramax.baba.lib.street.view.component.arrows.Arrows
import com.pelvitia.panoramax.baba.lib.street.view.component.sphere.Sphere
import com.pelvitia.panoramax.baba.lib.street.view.model.StreetViewImage
import com.pelvitia.panoramax.baba.lib.street.view.runtime.PanoramaApplier
import kotlinx.coroutines.awaitCancellation

@Composable
fun StreetViewCompose(
    image: StreetViewImage,
    arrowCenterY: Float,
    showArrowUp: Boolean,
    showArrowDown: Boolean,
    onArrowUpClick: () -> Unit,
    onArrowDownClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box {
        // These holders let the child composition, which is created only once, read the latest
        // arguments without restarting the effect that built it.
        val currentImage by rememberUpdatedState(image)
        val currentShowArrowUp by rememberUpdatedState(showArrowUp)
        val currentShowArrowDown by rememberUpdatedState(showArrowDown)
        val currentArrowCenterY by rememberUpdatedState(arrowCenterY)
        val currentOnArrowUpClick by rememberUpdatedState(onArrowUpClick)
        val currentOnArrowDownClick by rememberUpdatedState(onArrowDownClick)
        val context = LocalContext.current
        // Remembered so one manager survives recompositions; accelerometer, inertia and
        // accelerated scrolling are off and zoom is on before any view exists.
        val plManager = remember {
            PLManager(context).apply {
                setAccelerometerEnabled(false)
                setInertiaEnabled(false)
                setZoomEnabled(true)
                setAcceleratedTouchScrollingEnabled(false)
            }
        }
        // Links the child composition to this composition's recomposer and composition locals.
        val parentComposition = rememberCompositionContext()
        Surface(modifier = modifier) {
            // The factory gives the manager its content view and calls onCreate before touches are
            // routed; the listener returns the manager's result as the consumed flag.
            AndroidView(
                factory = {
                    val relativeLayout = RelativeLayout(it)
                    plManager.contentView = relativeLayout
                    plManager.onCreate()
                    relativeLayout.setOnTouchListener { _, motionEvent ->
                        plManager.onTouchEvent(motionEvent)
                    }
                    relativeLayout
                },
            )
        }
        var loadingImage by remember { mutableStateOf(false) }
        // Keyed on Unit, so the child composition is made once and disposed only when this effect
        // is cancelled as the composable leaves.
        LaunchedEffect(Unit) {
            disposingComposition {
                newComposition(parentComposition, plManager) {
                    Sphere(currentImage, onLoading = { loadingImage = true }, onReady = { loadingImage = false })
                    Arrows(
                        currentArrowCenterY,
                        currentShowArrowUp,
                        currentShowArrowDown,
                        {
                            // Loading is set before the callback so the indicator shows at once;
                            // Sphere's onReady clears it once the next image is ready.
                            loadingImage = true
                            currentOnArrowUpClick()
                        },
                        {
                            loadingImage = true
                            currentOnArrowDownClick()
                        },
                    )
                }
            }
        }

        LoaderIndicator(
            loadingImage,
            Modifier.align(Alignment.Center).size(48.dp),
        )

        PanoramaLifecycle(plManager)
    }
}

/**
 * Suspends until cancelled, then disposes the composition in finally so it cannot outlive the
 * coroutine.
 */
private suspend fun disposingComposition(factory: () -> Composition) {
    val composition = factory()
    try {
        awaitCancellation()
    } finally {
        composition.dispose()
    }
}

/**
 * Content is set right away, so the tree composes immediately and PanoramaApplier applies its
 * nodes to the manager.
 */
private fun newComposition(
    parent: CompositionContext,
    manager: PLManager,
    content: @Composable () -> Unit,
): Composition {
    val composition = Composition(
        applier = PanoramaApplier(manager),
        parent = parent,
    )
    composition.setContent(content)
    return composition
}

@Composable
fun PanoramaLifecycle(plManager: PLManager) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on context and lifecycle, so a new owner gets the observer and the old one has it
    // removed.
    DisposableEffect(context, lifecycle) {
        val plManagerLifecycleObserver = lifecycleObserver(plManager)
        lifecycle.addObserver(plManagerLifecycleObserver)

        onDispose { lifecycle.removeObserver(plManagerLifecycleObserver) }
    }

    // With a Unit key, onDestroy runs once, when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            plManager.onDestroy()
        }
    }
}

private fun lifecycleObserver(plManager: PLManager) =
    LifecycleEventObserver { _, event ->
        when (event) {
            // Only resume and pause reach the manager; creation is done in the view factory and
            // destruction by the effect above.
            Event.ON_RESUME -> plManager.onResume()
            Event.ON_PAUSE -> plManager.onPause()

            Event.ON_CREATE,
            Event.ON_START,
            Event.ON_STOP,
            Event.ON_DESTROY,
            -> Unit

            else -> error("event unknown")
        }
    }

@Preview(showBackground = true)
@Composable
private fun PanoramaPreview() {
    // The preview shows only an empty theme, with no panorama.
    MaterialTheme {
    }
}
