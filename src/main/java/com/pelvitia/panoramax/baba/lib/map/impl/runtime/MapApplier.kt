/*
 * Keeps an ordered list of MapNode decorations in step with a MapLibre map as Compose inserts,
 * moves and removes them. Map work runs only while the current style is fully loaded; otherwise
 * just the list changes. Teardown removes the listener, pauses, then removes the layer and the
 * source; setup attaches the source and layer, then resumes and reattaches listeners.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.runtime

import androidx.compose.runtime.AbstractApplier

import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.MapNode
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

internal class MapApplier(
	val map: MapLibreMap,
	val mapView: MapView
) : AbstractApplier<MapNode>(MapNodeRoot) {
	private val decorations = mutableListOf<MapNode>()

	fun onLifecycleResume() {
		if (map.style?.isFullyLoaded == true) {
			// All listeners are dropped first, then reattached walking from the end of the list,
			// so they are bound in reverse list order.
			decorations.forEach { node -> node.onRemovedListener() }
			decorations.asReversed().forEach { node ->
				node.onLifecycleResume()
				node.onAttachedListener()
			}
		}
	}

	fun onLifecyclePause() {
		if (map.style?.isFullyLoaded == true) {
			decorations.forEach { node ->
				node.onRemovedListener()
				node.onLifecyclePause()
			}
		}
	}

	fun onLifecycleDestroy() {
		if (map.style?.isFullyLoaded == true) {
			decorations.forEach { node ->
				node.onRemovedListener()
				node.onLifecyclePause()
				node.onRemovedLayer()
				node.onRemovedSource()
			}
		}
	}

	fun onNewStyle(mapStyle: MapStyle) {
		if (map.style?.isFullyLoaded == true) {
			decorations.forEach { node ->
				node.onRemovedListener()
				node.onLifecyclePause()
				node.onRemovedLayer()
				node.onRemovedSource()
			}
		}

		// Nodes are rebuilt from the list only when the style handed to the callback reports
		// itself fully loaded.
		map.setStyle(mapStyle.uri) { style ->
			if (style.isFullyLoaded) {
				onDidFinishLoadingStyle()
			}
		}
	}

	private fun onDidFinishLoadingStyle() {
		if (map.style?.isFullyLoaded == true) {
			decorations.forEach { node ->
				node.onAttachedSource()
				node.onAttachedLayer()
			}
			decorations.asReversed().forEach { node ->
				node.onLifecycleResume()
				node.onAttachedListener()
			}
		}
	}

	override fun onClear() {
		if (map.style?.isFullyLoaded == true) {
			decorations.forEach { node ->
				node.onRemovedListener()
				node.onLifecyclePause()
				node.onRemovedLayer()
				node.onRemovedSource()
			}
		}
		decorations.clear()
	}

	override fun insertBottomUp(index: Int, instance: MapNode) {
		decorations.add(index, instance)
		if (map.style?.isFullyLoaded == true) {
			instance.onAttachedSource()
			// Layers with a bigger zIndex are re-added after the new one; then all listeners are
			// rebound in reverse order.
			attachLayer(instance)
			decorations.forEach { node -> node.onRemovedListener() }
			decorations.asReversed().forEach { node ->
				node.onLifecycleResume()
				node.onAttachedListener()
			}
		}
	}

	override fun insertTopDown(index: Int, instance: MapNode) {
		// Ignored as we insert bottom up
	}

	override fun move(from: Int, to: Int, count: Int) {
		decorations.move(from, to, count)
	}

	override fun remove(index: Int, count: Int) {
		if (map.style?.isFullyLoaded == true) {
			repeat(count) { offset ->
				decorations[index + offset].onRemovedListener()
				decorations[index + offset].onLifecyclePause()
				decorations[index + offset].onRemovedLayer()
				decorations[index + offset].onRemovedSource()
			}
		}
		// List entries are removed even when no style is loaded, so the list keeps tracking
		// Compose's children.
		decorations.remove(index, count)
	}

	fun move(instance: MapNode) {
		moveLayer(instance)
	}

	/**
	 * Removes and re-adds the instance's layer and every layer with a bigger zIndex, in ascending
	 * zIndex; a null zIndex on the instance sorts first.
	 */
	private fun moveLayer(instance: MapNode) {
		filterNodeWithBiggerZIndex(decorations, instance)
			.sortedBy { node -> node.zIndex }
			.forEach { node ->
				node.onRemovedLayer()
				node.onAttachedLayer()
			}
	}

	private fun attachLayer(instance: MapNode) {
		filterNodeWithBiggerZIndex(decorations, instance)
			.sortedBy { node -> node.zIndex }
			.forEach { node ->
				if (node != instance) {
					node.onRemovedLayer()
				}
				node.onAttachedLayer()
			}
	}

	/**
	 * Keeps the instance plus nodes with a non-null, larger zIndex: for instance zIndex 2 and
	 * others 1, 3 and null, it keeps the instance and the 3. A null instance zIndex keeps every
	 * non-null node.
	 */
	private fun filterNodeWithBiggerZIndex(
		currentDecorations: List<MapNode>,
		instance: MapNode
	) = currentDecorations
		.filter { currentNode ->
			when (currentNode) {
				instance -> true
				else -> {
					val currentZIndex = currentNode.zIndex
					val instanceZIndex = instance.zIndex
					when {
						currentZIndex == null -> false
						instanceZIndex != null && currentZIndex <= instanceZIndex -> false
						else -> true
					}
				}
			}
		}
}
