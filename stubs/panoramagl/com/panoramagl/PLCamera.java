// Stand-in for the panoramagl 360° viewer (OpenGL, not served): keeps where the camera looks; pitch stays within the pitch range.
package com.panoramagl;

/**
 * Keeps yaw, pitch and zoom in plain fields, clamping pitch into its range; lookAtAndZoomFactor
 * ignores animated and sets the values at once, unlike the real camera, which can animate the
 * move.
 */
public class PLCamera implements PLICamera {
    private float yaw;
    private float pitch;
    private float zoomFactor = 1f;
    private float rotationSensitivity;
    private float minPitch = -90f;
    private float maxPitch = 90f;

    @Override
    public float getYaw() {
        return yaw;
    }

    @Override
    public float getPitch() {
        return pitch;
    }

    @Override
    public void lookAt(float pitch, float yaw) {
        this.pitch = Math.max(minPitch, Math.min(maxPitch, pitch));
        this.yaw = yaw;
    }

    @Override
    public void lookAtAndZoomFactor(float pitch, float yaw, float zoomFactor, boolean animated) {
        lookAt(pitch, yaw);
        this.zoomFactor = zoomFactor;
    }

    @Override
    public float getRotationSensitivity() {
        return rotationSensitivity;
    }

    @Override
    public void setRotationSensitivity(float rotationSensitivity) {
        this.rotationSensitivity = rotationSensitivity;
    }

    @Override
    public void setPitchRange(float min, float max) {
        minPitch = min;
        maxPitch = max;
        lookAt(pitch, yaw);
    }
}
