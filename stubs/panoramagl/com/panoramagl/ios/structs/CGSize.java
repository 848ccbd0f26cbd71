// Stand-in for the panoramagl 360° viewer (OpenGL, not served): a size in pixels.
package com.panoramagl.ios.structs;

public class CGSize {
    public int width;
    public int height;

    public CGSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
