// Stand-in for the panoramagl 360° viewer (OpenGL, not served): the view that shows a panorama.
package com.panoramagl;

public interface PLIView {
    boolean isValidForTransition();
}
