// Stand-in for the panoramagl 360° viewer (OpenGL, not served): told about touches on the viewer.
package com.panoramagl;

import android.view.MotionEvent;

import com.panoramagl.ios.UITouch;

import java.util.List;

public abstract class PLViewListener {
    public void onTouchesMoved(PLIView view, List<UITouch> touches, MotionEvent event) {
    }
}
