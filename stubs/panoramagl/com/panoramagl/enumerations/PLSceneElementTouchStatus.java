// Stand-in for the panoramagl 360° viewer (OpenGL, not served): the touch state of a scene element.
package com.panoramagl.enumerations;

public enum PLSceneElementTouchStatus {
    PLSceneElementTouchStatusOut,
    PLSceneElementTouchStatusOver,
    PLSceneElementTouchStatusDown
}
