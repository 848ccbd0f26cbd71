/*
 * Keeps composed panorama nodes in an ordered list tied to a PLManager and drives their callbacks
 * as Compose inserts, removes and moves them. Insertion attaches the source, then the layer, then
 * the listener. Removal detaches them in reverse. Moves only reorder the list.
 */
package com.pelvitia.panoramax.baba.lib.street.view.runtime

import androidx.compose.runtime.AbstractApplier
import com.panoramagl.PLManager
import com.pelvitia.panoramax.baba.lib.street.view.component.PanoramaNode

class PanoramaApplier(
    val plManager: PLManager,
) : AbstractApplier<PanoramaNode>(root = PanoramaNodeRoot) {
    private val decorations: MutableList<PanoramaNode> = mutableListOf()

    /**
     * Removes and re-adds each existing node's layer so layers are rebuilt in list order, while
     * the new instance is only attached.
     */
    private fun MutableList<PanoramaNode>.attachLayer(instance: PanoramaNode) {
        forEach { decoration ->
            if (decoration != instance) decoration.onRemovedLayer()
            decoration.onAttachedLayer()
        }
    }

    override fun onClear() {
        decorations.clear()
    }

    override fun insertTopDown(
        index: Int,
        instance: PanoramaNode,
    ) {
        // Nodes are only inserted bottom-up.
    }

    override fun insertBottomUp(
        index: Int,
        instance: PanoramaNode,
    ) {
        decorations.add(index, instance)
        instance.onAttachedSource()
        decorations.attachLayer(instance)
        // All listeners are dropped, then re-added from the last index to the first.
        decorations.forEach { it.onRemovedListener() }
        decorations.asReversed().forEach { it.onAttachedListener() }
    }

    override fun remove(
        index: Int,
        count: Int,
    ) {
        // Each node is torn down before the whole range leaves the list.
        repeat(count) {
            decorations[index + it].onRemovedListener()
            decorations[index + it].onRemovedLayer()
            decorations[index + it].onRemovedSource()
        }
        decorations.remove(index, count)
    }

    override fun move(
        from: Int,
        to: Int,
        count: Int,
    ) {
        decorations.move(from, to, count)
    }
}
