// Stand-in for the panoramagl 360° viewer (OpenGL, not served): an object of the panorama scene.
package com.panoramagl;

public interface PLIObject {
}
