// Stand-in for the panoramagl 360° viewer (OpenGL, not served): a panorama: a camera, and hotspots placed around it.
package com.panoramagl;

import com.panoramagl.hotspots.PLIHotspot;

public interface PLIPanorama {
    PLICamera getCamera();

    int getHotspotsLength();

    PLIHotspot getHotspot(int index);

    boolean addHotspot(PLIHotspot hotspot);

    boolean removeHotspot(PLIHotspot hotspot);
}
