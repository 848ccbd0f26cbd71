// Stand-in for the panoramagl 360° viewer (OpenGL, not served): runs the script command of a hotspot.
package com.panoramagl.interpreters;

import com.panoramagl.PLIView;

public interface PLIInterpreter {
    boolean interpret(PLIView view, String code);
}
