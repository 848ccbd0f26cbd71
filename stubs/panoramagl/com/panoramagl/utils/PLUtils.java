// Stand-in for the panoramagl 360° viewer (OpenGL, not served): helpers for GL buffers.
package com.panoramagl.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class PLUtils {
    private PLUtils() {
    }

    public static FloatBuffer makeFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
