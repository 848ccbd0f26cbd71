// Stand-in for the panoramagl 360° viewer (OpenGL, not served): an image to be drawn; there is no GL texture here, so its id is 0.
package com.panoramagl;

import javax.microedition.khronos.opengles.GL10;

public interface PLITexture {
    int getTextureId(GL10 gl);
}
