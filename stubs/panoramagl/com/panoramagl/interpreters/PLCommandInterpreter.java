// Stand-in for the panoramagl 360° viewer (OpenGL, not served): the viewer's scripting is not rebuilt, so no command is run and false is returned.
package com.panoramagl.interpreters;

import com.panoramagl.PLIView;

public class PLCommandInterpreter implements PLIInterpreter {
    @Override
    public boolean interpret(PLIView view, String code) {
        return false;
    }
}
