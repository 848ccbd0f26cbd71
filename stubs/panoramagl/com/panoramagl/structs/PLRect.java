// Stand-in for the panoramagl 360° viewer (OpenGL, not served): a box in scene space, from a left-top-front to a right-bottom-back corner.
package com.panoramagl.structs;

public class PLRect {
    public float left;
    public float top;
    public float front;
    public float right;
    public float bottom;
    public float back;

    public static PLRect PLRectMake() {
        return new PLRect();
    }

    public PLRect setValues(float left, float top, float front, float right, float bottom, float back) {
        this.left = left;
        this.top = top;
        this.front = front;
        this.right = right;
        this.bottom = bottom;
        this.back = back;
        return this;
    }

    public PLRect reset() {
        return setValues(0f, 0f, 0f, 0f, 0f, 0f);
    }
}
