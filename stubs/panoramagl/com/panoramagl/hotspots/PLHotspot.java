// Stand-in for the panoramagl 360° viewer (OpenGL, not served): a hotspot that keeps its place, size and alpha; it has no vertices, as nothing is drawn.
package com.panoramagl.hotspots;

import com.panoramagl.PLIRenderer;
import com.panoramagl.PLITexture;
import com.panoramagl.PLSceneElementBase;
import com.panoramagl.structs.PLRect;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps its angles, size, click command and over-alphas in plain fields; setLayout puts pitch and
 * yaw on the base element, not into atv and ath.
 */
public class PLHotspot extends PLSceneElementBase implements PLIHotspot {
    private float atv;
    private float ath;
    private float width;
    private float height;
    private String onClick;
    private float overAlpha = 1f;
    private float defaultOverAlpha = 1f;

    public PLHotspot(long identifier, PLITexture texture, float atv, float ath) {
        super(identifier, texture);
        this.atv = atv;
        this.ath = ath;
    }

    @Override
    public float getAtv() {
        return atv;
    }

    @Override
    public void setAtv(float atv) {
        this.atv = atv;
    }

    @Override
    public float getAth() {
        return ath;
    }

    @Override
    public void setAth(float ath) {
        this.ath = ath;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public String getOnClick() {
        return onClick;
    }

    @Override
    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    @Override
    public float getOverAlpha() {
        return overAlpha;
    }

    @Override
    public void setOverAlpha(float overAlpha) {
        this.overAlpha = overAlpha;
    }

    @Override
    public float getDefaultOverAlpha() {
        return defaultOverAlpha;
    }

    @Override
    public void setDefaultOverAlpha(float defaultOverAlpha) {
        this.defaultOverAlpha = defaultOverAlpha;
    }

    @Override
    public PLRect getRect() {
        // Always a new rect with every side 0 here, as no vertices are built.
        return PLRect.PLRectMake();
    }

    @Override
    public void getRect(PLRect rect) {
        if (rect != null) {
            rect.reset();
        }
    }

    @Override
    public float[] getVertexs() {
        // Null here, since nothing is drawn.
        return null;
    }

    @Override
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setLayout(float pitch, float yaw, float width, float height) {
        setPitch(pitch);
        setYaw(yaw);
        setSize(width, height);
    }

    @Override
    protected void internalRender(GL10 gl, PLIRenderer renderer) {
    }
}
