// Stand-in for the panoramagl 360° viewer (OpenGL, not served): an image in memory.
package com.panoramagl;

public interface PLIImage {
    int getWidth();

    int getHeight();
}
