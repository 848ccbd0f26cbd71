/*
 * Runs the whole app UI in one Compose activity: a Scaffold with a bottom navigation bar over a
 * NavHost that links the sequences, sequence detail, map, camera, login, instance selection,
 * settings and browser tab screens. Image shares that arrive through intents are turned into URI
 * strings and stored in MainViewModel. The composed UI collects the view model's state, opens the
 * sequences screen with any shared URIs it finds there, then tells the view model to clear them.
 * The bottom bar's measured height drives an animated bottom padding, so content moves smoothly
 * when the bar shows or hides.
 */
package com.pelvitia.panoramax.baba

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.pelvitia.panoramax.baba.core.ui.browser.BrowserTabDestination
import com.pelvitia.panoramax.baba.core.ui.browsertab.browserNavGraph
import com.pelvitia.panoramax.baba.core.ui.extension.navigateBottomBar
import com.pelvitia.panoramax.baba.core.ui.extension.route
import com.pelvitia.panoramax.baba.core.ui.provider.LocalHandMode
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDestination
import com.pelvitia.panoramax.baba.feature.camera.ui.cameraNavGraph
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionDestination
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.instanceSelectionNavGraph
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginDestination
import com.pelvitia.panoramax.baba.feature.login.ui.login.loginNavGraph
import com.pelvitia.panoramax.baba.feature.map.ui.mapNavGraph
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDestination
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.sequenceDetailNavGraph
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDestination
import com.pelvitia.panoramax.baba.feature.sequences.ui.sequencesNavGraph
import com.pelvitia.panoramax.baba.feature.settings.ui.settingsNavGraph
import com.pelvitia.panoramax.baba.ui.MainViewModel
import com.pelvitia.panoramax.baba.ui.component.BottomNav
import com.pelvitia.panoramax.baba.ui.component.BottomNavItem
import com.pelvitia.panoramax.baba.ui.component.StatusBarScrim
import com.pelvitia.panoramax.baba.ui.extension.currentBackstackEntryUnderModal
import com.pelvitia.panoramax.baba.ui.extension.getCurrentDestination
import com.pelvitia.panoramax.baba.ui.extension.isRoute
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.android.ext.android.inject

/**
 * Label given to the bottom padding animation, so tooling can tell it apart from other animations.
 */
private const val ANIMATION_PADDING_BOTTOM = "PaddingBottom"

/**
 * Returns true only when the back stack entry read through currentBackstackEntryUnderModal has a
 * destination matching the class of some item's destinationVisible. A null entry or an empty item
 * list gives false. The result is recomputed only when that entry or the items change.
 */
@Composable
fun rememberShouldShowBottomBar(navController: NavController, items: ImmutableList<BottomNavItem>): Boolean {
    val currentBackstackEntry = navController.currentBackstackEntryUnderModal()
    return remember(currentBackstackEntry, items) {
        // Only the class of each destinationVisible value is compared, so its property values play
        // no part in the match.
        items
            .map(BottomNavItem::destinationVisible)
            .any { destination -> currentBackstackEntry?.destination?.isRoute(destination::class) == true }
    }
}

class MainActivity : ComponentActivity() {
    /**
     * Resolved lazily from Koin on first access. It is shared by handleIntent, which writes shared
     * photos, and the composed UI, which reads uiState and clears the photos.
     */
    val mainViewModel by inject<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, which the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars from here on, which is why the layout below pads by
        // insets and adds a status bar scrim.
        enableEdgeToEdge(SystemBarStyle.dark(Color.BLACK))
        // Handles a share that launched the activity, only on first creation so a recreation does
        // not replay it; shares arriving while it is already running come through onNewIntent instead.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }

        setContent {
            // The property exists only from API 29. Turning it off stops the system from adding
            // its own contrast scrim behind the navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }
            // Collection pauses while the activity is below STARTED, so state changes made in the
            // background show up when it returns.
            val uiState by mainViewModel.uiState.collectAsStateWithLifecycle()
            val navController = rememberNavController()
            val navBackStackEntry = navController.currentBackstackEntryUnderModal()
            val currentDestination = navBackStackEntry?.getCurrentDestination()
            // Remembered so the list keeps the same instance across recompositions. Its order sets
            // the bar's order, and its first item is the fallback selection.
            val bottomItems = remember {
                persistentListOf(
                    BottomNavItem.Sequences,
                    BottomNavItem.Map,
                    BottomNavItem.Settings
                )
            }
            val shouldShowBottomBar =
                rememberShouldShowBottomBar(navController, bottomItems)
            // Keyed on the current destination, so it is recomputed after each navigation. When no
            // item's route equals that destination, the first item, Sequences, is shown as
            // selected.
            val selectedItem by remember(currentDestination) {
                mutableStateOf(
                    bottomItems.find { it.destination.route == currentDestination }
                        ?: bottomItems.first()
                )
            }
            val density = LocalDensity.current
            // Starts at 0 dp until BottomNav is first laid out, after which its
            // onGloballyPositioned callback stores the measured height.
            var bottomBarHeight by remember { mutableStateOf(0.dp) }
            // The target is the bar height while the bar is shown and 0 dp while it is hidden. For
            // example, if the bar measures 80 dp, hiding it animates the bottom padding from 80 dp
            // down to 0 dp.
            val target by
                remember(bottomBarHeight, shouldShowBottomBar) {
                    derivedStateOf { if (shouldShowBottomBar) bottomBarHeight else 0.dp }
                }
            // The Dp visibility threshold lets the spring settle once it is within that distance
            // of the target, instead of running on in tiny steps.
            val paddingBottom by animateDpAsState(
                targetValue = target,
                animationSpec =
                    spring(
                        stiffness = Spring.StiffnessMediumLow,
                        visibilityThreshold = Dp.VisibilityThreshold),
                label = ANIMATION_PADDING_BOTTOM,
            )
            AppTheme {
                // Screens anywhere under this point read the hand mode from LocalHandMode, and
                // they see a new value whenever uiState changes.
                CompositionLocalProvider(
                    LocalHandMode provides uiState.handModeUiModel
                ) {
                    // The content insets are limited to the keyboard. The bottom value of
                    // innerPadding is then discarded in favour of the animated paddingBottom, so
                    // only its start, top and end values are used.
                    Scaffold(
                        bottomBar = {
                            BottomNav(
                                modifier = Modifier.onGloballyPositioned { coordinates ->
                                    bottomBarHeight = with(density) { coordinates.size.height.toDp() }
                                },
                                items = bottomItems,
                                selectedItem = selectedItem,
                                shouldShowBottomBar = shouldShowBottomBar,
                                onItemClick = { destination ->
                                    navController.navigateBottomBar(destination)
                                }
                            )
                        },
                        contentWindowInsets = WindowInsets.ime
                    ) { innerPadding ->
                        LaunchedEffect(uiState.sharedPhotoUris) {
                            // The effect restarts whenever the list of shared URIs changes.
                            // Popping up to and including the start destination leaves the new
                            // sequences screen as the only entry on the back stack. Clearing the
                            // photos afterwards sets the list to empty, which restarts the effect,
                            // but this check then skips navigation, so the same share is not
                            // handled twice.
                            if (uiState.sharedPhotoUris.isNotEmpty()) {
                                navController.navigate(SequencesDestination(uiState.sharedPhotoUris)) {
                                    popUpTo(navController.graph.startDestinationId) { inclusive = true }
                                }
                                mainViewModel.clearSharedPhotos()
                            }
                        }
                        // The shared URIs also become the arguments of the start destination built
                        // inside HomeNavHost.
                        HomeNavHost(
                            navController = navController,
                            initialImages = uiState.sharedPhotoUris,
                            modifier =
                                Modifier.padding(
                                    start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
                                    top = innerPadding.calculateTopPadding(),
                                    end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
                                    bottom = paddingBottom
                                )
                        )
                        // Emitted after the NavHost so it is drawn over content that runs behind
                        // the status bar.
                        StatusBarScrim()
                    }
                }
            }
        }
    }

    /**
     * Registers every feature graph and connects each screen's callbacks to navController calls.
     * Enter and exit transitions are turned off for all destinations.
     */
    @Composable
    private fun HomeNavHost(
        navController: NavHostController,
        initialImages: ImmutableList<String>,
        modifier: Modifier = Modifier
    ) {
        // Read during composition because the navigation lambdas below run outside it. The color
        // is passed to browser tabs as an ARGB int.
        val primaryColor = MaterialTheme.colorScheme.primary
        NavHost(
            navController = navController,
            startDestination = SequencesDestination(initialImages),
            modifier = modifier,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None }
        ) {
            sequencesNavGraph(
                goCamera = { navController.navigate(CameraDestination) },
                goSequence = { isUserOwner, sequenceId ->
                    navController.navigate(
                        SequenceDetailDestination(
                            isUserOwner,
                            sequenceId
                        )
                    )
                },
                goLogin = { navController.navigate(LoginDestination) }
            )
            // Linking a photo switches to the map tab through navigateBottomBar, the same helper
            // the bar's own items use, rather than a plain navigate.
            sequenceDetailNavGraph(
                goLogin = { navController.navigate(LoginDestination) },
                goBack = { navController.popBackStack() },
                goMapToLinkPhoto = { navController.navigateBottomBar(BottomNavItem.Map.destination) }
            )
            mapNavGraph(
                goCamera = { navController.navigate(CameraDestination) },
                goSequence = { isUserOwner, sequenceId ->
                    navController.navigate(
                        SequenceDetailDestination(
                            isUserOwner,
                            sequenceId
                        )
                    )
                }
            )
            // When the camera finishes, it opens the detail screen for the given sequence on top
            // of the camera entry.
            cameraNavGraph { isUserOwner, sequenceId ->
                navController.navigate(SequenceDetailDestination(isUserOwner, sequenceId))
            }
            // Both goBack and goNext pop the login entry, so the user returns to whichever screen
            // opened login.
            loginNavGraph(
                goBack = { navController.popBackStack() },
                goNext = { navController.popBackStack() },
                openBrowser = { url ->
                    navController.navigate(
                        BrowserTabDestination(
                            url,
                            primaryColor.toArgb()
                        )
                    )
                },
                goInstanceSelection = { navController.navigate(InstanceSelectionDestination) }
            )
            instanceSelectionNavGraph(
                goBack = { navController.popBackStack() }
            )
            // Settings receives the controller itself and also gets explicit callbacks for login
            // and the browser tab.
            settingsNavGraph(
                navController = navController,
                onNavigateToLogin = { navController.navigate(LoginDestination) },
                onNavigateToBrowser = { url ->
                    navController.navigate(BrowserTabDestination(url, primaryColor.toArgb()))
                }
            )
            browserNavGraph(goBack = { navController.popBackStack() })
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Shares delivered to the activity while it is already running take the same path as the
        // share that launched it.
        handleIntent(intent)
    }

    /**
     * Stores shared image URIs as strings in the view model. ACTION_SEND reads one URI from
     * EXTRA_STREAM, and ACTION_SEND_MULTIPLE reads a list from it. Any other action, or a missing
     * extra, changes nothing.
     */
    private fun handleIntent(intent: Intent?) {
        // A null intent, a null type or a non-image type such as video/mp4 returns here, while a
        // type such as image/jpeg continues.
        if (intent?.type?.startsWith("image/") != true) return
        when (intent.action) {
            Intent.ACTION_SEND -> {
                // IntentCompat supplies the typed form of getParcelableExtra across API levels.
                val uri = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                if (uri != null) {
                    mainViewModel.setSharedPhotos(listOf(uri.toString()))
                }
            }

            Intent.ACTION_SEND_MULTIPLE -> {
                val uris = IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                if (uris != null) {
                    // An empty list is stored as it is, and the UI's isNotEmpty check then skips
                    // navigation for it.
                    mainViewModel.setSharedPhotos(uris.map { it.toString() })
                }
            }
        }
    }
}
