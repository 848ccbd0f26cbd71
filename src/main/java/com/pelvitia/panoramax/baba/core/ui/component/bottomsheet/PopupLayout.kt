package com.pelvitia.panoramax.baba.core.ui.component.bottomsheet

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.R
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForInspector
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import java.util.UUID

/**
 * A view added on top of the activity's decor view that hosts the `content` composable.
 */
@Suppress("ktlint:standard:enum-wrapping")
internal class PopupLayout(composeView: View, popupId: UUID) : AbstractComposeView(composeView.context), ViewRootForInspector {
    /**
     * Set once in init from the Activity window behind composeView, so construction throws if that
     * context has no Activity with a window.
     */
    private val decorView: ViewGroup
    override val viewRoot: View? get() = super.viewRoot
    override val subCompositionView: AbstractComposeView get() = this

    /**
     * The content to display inside this popup.
     */
    private var content: @Composable () -> Unit by mutableStateOf({})

    /**
     * Whether this Popup currently should create its composition, if true we delay the composition until the view is
     * attached to the window, otherwise we will try to create the view composition before attaching to a window.
     */
    private var shouldCreateComposition = false

    init {
        val composeReferenceActivity = composeView.context.let {
            var innerContext: Context? = it

            // Unwraps ContextWrapper layers until an Activity turns up or a context is not a
            // wrapper; the result is null in the latter case.
            while (innerContext !is Activity && innerContext is ContextWrapper) {
                innerContext = innerContext.baseContext
            }

            innerContext as? Activity
        }

        val hostView = if (composeReferenceActivity?.window != null) {
            composeReferenceActivity.window.decorView as ViewGroup
        } else {
            null
        }

        decorView = hostView!!

        id = android.R.id.content
        // The popup's composition resolves the same lifecycle, ViewModel store and saved-state
        // owners as composeView.
        setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        // Keys saveable state by popupId, so separate popups keep separate saved values.
        setTag(R.id.compose_view_saveable_id_tag, "Popup:$popupId")
    }

    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    /**
     * Show the popup.
     */
    fun show() {
        // Place this view above every existing child of the decor view.
        val maxSiblingZ = decorView.children.maxOf { it.z }

        // The decor view must already have a child. Siblings at z 0 and 4 put the popup at z 5, so
        // it draws on top even though it is inserted at index 0.
        z = maxSiblingZ + 1f

        decorView.addView(
            this,
            0,
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )

        requestFocus()
    }

    /**
     * Sets the content for this popup
     */
    fun setContent(parent: CompositionContext, content: @Composable () -> Unit) {
        setParentCompositionContext(parent)
        this.content = content
        // Only from here on may attaching create the composition, so it never starts before the
        // parent context and content exist.
        shouldCreateComposition = true
    }

    @Composable
    override fun Content() {
        content()
    }

    /**
     * Remove this view from the view hierarchy and clear its lifecycle owner.
     */
    fun dismiss() {
        setViewTreeLifecycleOwner(null)
        decorView.removeView(this)
    }
}
