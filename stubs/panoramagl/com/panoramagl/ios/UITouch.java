// Stand-in for the panoramagl 360° viewer (OpenGL, not served): one touch point in view pixels.
package com.panoramagl.ios;

public class UITouch {
    public final float x;
    public final float y;

    public UITouch(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
