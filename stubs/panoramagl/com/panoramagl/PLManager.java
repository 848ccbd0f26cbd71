// Stand-in for the panoramagl 360° viewer (OpenGL, not served): the viewer draws nothing. A drag turns the
// camera and is reported to the listener; a tap touches the nearest hotspot within PICK_RADIUS
// degrees of the tapped direction, seen with a FIELD_OF_VIEW-degree wide view. Like the real viewer,
// onCreate puts its render surface in the content view, matching it, so the viewer fills the space
// its parent gives it.
package com.panoramagl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.panoramagl.hotspots.PLIHotspot;
import com.panoramagl.ios.UITouch;

import java.util.ArrayList;
import java.util.List;

/**
 * The accelerometer, inertia, zoom and scrolling setters only store their flags here. Turning
 * scales by degreesPerPixel, FIELD_OF_VIEW over the content width: a 900-pixel-wide view gives 0.1
 * degree per pixel, and a view not yet laid out gives 0, so drags and taps leave the camera and
 * the aim unchanged.
 */
public class PLManager implements PLIView {
    private static final float FIELD_OF_VIEW = 90f;
    private static final float PICK_RADIUS = 10f;

    private final int touchSlop;
    private ViewGroup contentView;
    private PLIPanorama panorama;
    private PLViewListener listener;
    private boolean accelerometerEnabled;
    private boolean inertiaEnabled;
    private boolean zoomEnabled;
    private boolean acceleratedTouchScrollingEnabled;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public PLManager(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAccelerometerEnabled(boolean accelerometerEnabled) {
        this.accelerometerEnabled = accelerometerEnabled;
    }

    public void setInertiaEnabled(boolean inertiaEnabled) {
        this.inertiaEnabled = inertiaEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setAcceleratedTouchScrollingEnabled(boolean acceleratedTouchScrollingEnabled) {
        this.acceleratedTouchScrollingEnabled = acceleratedTouchScrollingEnabled;
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    public void setContentView(ViewGroup contentView) {
        this.contentView = contentView;
    }

    public void onCreate() {
        if (contentView != null) {
            // The render surface (a GLSurfaceView in the real viewer): it draws nothing here and
            // leaves touches to the content view.
            contentView.addView(new View(contentView.getContext()), 0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Lifecycle calls do nothing here, as no renderer runs.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
    }

    public PLIPanorama getPanorama() {
        return panorama;
    }

    public void setPanorama(PLIPanorama panorama) {
        this.panorama = panorama;
    }

    public PLICamera getCamera() {
        return panorama != null ? panorama.getCamera() : null;
    }

    public void setListener(PLViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isValidForTransition() {
        // Always false in this stub.
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                PLICamera camera = getCamera();
                if (dragging && camera != null) {
                    float degrees = degreesPerPixel();
                    camera.lookAt(camera.getPitch() + (event.getY() - lastY) * degrees, camera.getYaw() - (event.getX() - lastX) * degrees);
                    lastX = event.getX();
                    lastY = event.getY();
                    if (listener != null) {
                        listener.onTouchesMoved(this, touches(event), event);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    touchHotspotAt(event.getX(), event.getY());
                }
                return true;
            default:
                return false;
        }
    }

    private float degreesPerPixel() {
        return contentView != null && contentView.getWidth() > 0 ? FIELD_OF_VIEW / contentView.getWidth() : 0f;
    }

    private void touchHotspotAt(float x, float y) {
        PLICamera camera = getCamera();
        if (camera == null || contentView == null) {
            return;
        }
        float degrees = degreesPerPixel();
        float yaw = camera.getYaw() + (x - contentView.getWidth() / 2f) * degrees;
        float pitch = camera.getPitch() - (y - contentView.getHeight() / 2f) * degrees;
        PLIHotspot nearest = null;
        double nearestDistance = PICK_RADIUS;
        for (int i = 0; i < panorama.getHotspotsLength(); i++) {
            PLIHotspot hotspot = panorama.getHotspot(i);
            // Takes the shortest way round the circle into -180 to 180: a hotspot at ath 350 seen
            // from yaw 10 gives ((340 % 360 + 540) % 360) - 180 = -20.
            double yawDelta = ((hotspot.getAth() - yaw) % 360 + 540) % 360 - 180;
            double distance = Math.hypot(yawDelta, hotspot.getAtv() - pitch);
            if (distance <= nearestDistance) {
                nearest = hotspot;
                nearestDistance = distance;
            }
        }
        if (nearest != null) {
            nearest.touchDown(this);
        }
    }

    private static List<UITouch> touches(MotionEvent event) {
        List<UITouch> touches = new ArrayList<>();
        for (int i = 0; i < event.getPointerCount(); i++) {
            touches.add(new UITouch(event.getX(i), event.getY(i)));
        }
        return touches;
    }
}
