package com.pelvitia.panoramax.baba.lib.street.view.component

/**
 * Lifecycle hooks for nodes in the PanoramaApplier tree. Every hook defaults to a no-op, so a node
 * overrides only the stages it needs. Each attach hook has a matching remove hook for the same
 * kind: source, layer or listener.
 */
public interface PanoramaNode {
    /**
     * Called when the node is added to the [PanoramaApplier] tree.
     * Optionally can be implemented to add PLIGL resources to the
     * [PLPanorama] to create the initial state of this node's emission.
     */
    public fun onAttachedSource() {}

    /**
     * Called when the node is added to the [PanoramaApplier] tree.
     * Optionally can be implemented to add PLIGL resources to the
     * [PLPanorama] to create the initial state of this node's emission.
     */
    public fun onAttachedLayer() {}

    /**
     * Add the panorama listener
     */
    public fun onAttachedListener() {}

    /**
     * Remove the panorama listener
     */
    public fun onRemovedListener() {}

    /**
     * Called when the node is removed from the [PanoramaApplier] tree.
     * Optionally can be implemented to remove PLIGL resources from the
     * [PLPanorama] to remove the initial state of this node's emission.
     */
    public fun onRemovedLayer() {}

    /**
     * Called when the node is removed from the [PanoramaApplier] tree.
     * Optionally can be implemented to remove PLIGL resources from the
     * [PLPanorama] to remove the initial state of this node's emission.
     */
    public fun onRemovedSource() {}
}
