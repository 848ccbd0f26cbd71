// Stand-in for the panoramagl 360° viewer (OpenGL, not served): the renderer that draws the scene.
package com.panoramagl;

import com.panoramagl.ios.structs.CGSize;

public interface PLIRenderer {
    CGSize getSize();

    PLIView getInternalView();
}
