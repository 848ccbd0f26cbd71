// Stand-in for the panoramagl 360° viewer (OpenGL, not served): told when a hotspot is touched.
package com.panoramagl.hotspots;

public interface HotSpotListener {
    void onHotspotClick(long identifier);
}
