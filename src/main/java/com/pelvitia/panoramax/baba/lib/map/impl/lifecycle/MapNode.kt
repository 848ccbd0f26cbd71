/*
 * Hooks for a map element's attach, remove and lifecycle steps, each with a no-op default, so
 * implementers override only what they need; zIndex defaults to null.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.lifecycle

public interface MapNode {

    public val zIndex: Int? get() = null

    public fun onAttachedSource() = Unit

    public fun onAttachedLayer() = Unit

    public fun onAttachedListener() = Unit

    public fun onRemovedListener() = Unit

    public fun onRemovedLayer() = Unit

    public fun onRemovedSource() = Unit

    public fun onLifecycleResume() = Unit

    public fun onLifecyclePause() = Unit

    public fun onLifecycleDestroy() = Unit
}
