// Stand-in for the panoramagl 360° viewer (OpenGL, not served): the scene that holds the panorama.
package com.panoramagl;

public interface PLIScene {
    PLIView getInternalView();
}
