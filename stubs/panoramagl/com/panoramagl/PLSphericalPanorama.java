// Stand-in for the panoramagl 360° viewer (OpenGL, not served): a spherical panorama keeps its camera, its texture and its hotspots in order.
package com.panoramagl;

import com.panoramagl.hotspots.PLIHotspot;

import java.util.ArrayList;
import java.util.List;

/**
 * Hotspots sit in an ordered list that refuses duplicates; out-of-range indexes give null or false
 * rather than an exception, and the texture is only stored.
 */
public class PLSphericalPanorama implements PLIPanorama {
    private final PLICamera camera = new PLCamera();
    private final List<PLIHotspot> hotspots = new ArrayList<>();
    private PLITexture texture;

    @Override
    public PLICamera getCamera() {
        return camera;
    }

    public void setTexture(PLITexture texture) {
        this.texture = texture;
    }

    public void removeAllTextures() {
        texture = null;
    }

    @Override
    public int getHotspotsLength() {
        return hotspots.size();
    }

    @Override
    public PLIHotspot getHotspot(int index) {
        return index >= 0 && index < hotspots.size() ? hotspots.get(index) : null;
    }

    @Override
    public boolean addHotspot(PLIHotspot hotspot) {
        return !hotspots.contains(hotspot) && hotspots.add(hotspot);
    }

    public boolean insertHotspot(PLIHotspot hotspot, int index) {
        if (hotspots.contains(hotspot) || index < 0 || index > hotspots.size()) {
            return false;
        }
        hotspots.add(index, hotspot);
        return true;
    }

    @Override
    public boolean removeHotspot(PLIHotspot hotspot) {
        return hotspots.remove(hotspot);
    }

    public boolean removeHotspotAtIndex(int index) {
        return getHotspot(index) != null && hotspots.remove(index) != null;
    }
}
