// Stand-in for the panoramagl 360° viewer (OpenGL, not served): a point in scene space.
package com.panoramagl.structs;

public class PLPosition {
    public float x;
    public float y;
    public float z;

    public static PLPosition PLPositionMake(float x, float y, float z) {
        PLPosition position = new PLPosition();
        position.x = x;
        position.y = y;
        position.z = z;
        return position;
    }
}
