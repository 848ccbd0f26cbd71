// Stand-in for the panoramagl 360° viewer (OpenGL, not served): the camera at the centre of the panorama, turned by yaw (horizontal) and pitch (vertical) in degrees.
package com.panoramagl;

public interface PLICamera {
    float getYaw();

    float getPitch();

    void lookAt(float pitch, float yaw);

    void lookAtAndZoomFactor(float pitch, float yaw, float zoomFactor, boolean animated);

    float getRotationSensitivity();

    void setRotationSensitivity(float rotationSensitivity);

    void setPitchRange(float min, float max);
}
