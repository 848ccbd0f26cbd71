package com.pelvitia.panoramax.baba

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import standin.camera.StandInMediaStore
import stubs.server.LocalServer
import java.io.File

/**
 * The app's start in its host, Robolectric: the local server runs and the app's settings point at
 * it; App and MainActivity open from the launcher intent, or from a share of the images named by
 * -Dshare=a.jpg,b.jpg; the screen shown is saved as a PNG (-Dscreenshot, default
 * target/start.png) and its UI tree is printed. README: "Start the app".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val shared = System.getProperty("share").orEmpty().split(',').filter { it.isNotBlank() }
            .map { Uri.fromFile(File(it).absoluteFile) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply {
            if (shared.isEmpty()) {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            } else {
                action = Intent.ACTION_SEND_MULTIPLE
                type = "image/jpeg"
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(shared))
            }
        }
        // The device's media store, where the camera saves its photos.
        Robolectric.setupContentProvider(StandInMediaStore::class.java, MediaStore.AUTHORITY)
        // Frames follow the looper's clock, so endless animations (Lottie) run only as time passes.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Lets the screen load: database, DataStore and the server answer off the main thread.
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot") ?: "target/start.png").absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
        composeRoots(view).forEach { printTree(it.semanticsOwner.unmergedRootSemanticsNode, "") }
    }

    companion object {
        /** Before App starts, so that its clients are built on the local server's address. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalServer.start().pointAppHere()
    }

    private fun composeRoots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun printTree(node: SemanticsNode, indent: String) {
        val config = node.config
        val text = listOfNotNull(
            config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }?.let { "text=\"$it\"" },
            config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()?.let { "description=\"$it\"" },
            config.getOrNull(SemanticsProperties.Selected)?.let { "selected=$it" },
            config.getOrNull(SemanticsProperties.TestTag)?.let { "tag=$it" },
        )
        if (text.isNotEmpty()) println("$indent- ${text.joinToString(" ")}")
        node.children.forEach { printTree(it, if (text.isNotEmpty()) "$indent  " else indent) }
    }
}
