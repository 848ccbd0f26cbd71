// Stand-in for the panoramagl 360° viewer (OpenGL, not served): keeps its image; no GL texture is made, so the id stays 0 and nothing is drawn.
package com.panoramagl;

import javax.microedition.khronos.opengles.GL10;

public class PLTexture implements PLITexture {
    private final PLIImage image;

    public PLTexture(PLIImage image) {
        this.image = image;
    }

    @Override
    public int getTextureId(GL10 gl) {
        return 0;
    }
}
