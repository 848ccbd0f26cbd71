// Stand-in for the panoramagl 360° viewer (OpenGL, not served): wraps a bitmap, or a copy of it.
package com.panoramagl;

import android.graphics.Bitmap;

public class PLImage implements PLIImage {
    private final Bitmap bitmap;

    public PLImage(Bitmap bitmap, boolean isCopy) {
        this.bitmap = isCopy ? bitmap.copy(bitmap.getConfig(), false) : bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
