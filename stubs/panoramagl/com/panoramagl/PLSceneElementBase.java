// Stand-in for the panoramagl 360° viewer (OpenGL, not served): a textured element of the scene. Nothing is drawn here; position, alpha, textures and the
// touch state are kept.
package com.panoramagl;

import com.panoramagl.enumerations.PLSceneElementTouchStatus;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * reset restores the default alpha and the out state; clonePropertiesOf copies only angles, depth,
 * alpha, default alpha and the inverse-rotation flag, not textures or touch state, and returns
 * false for objects that are not scene elements.
 */
public abstract class PLSceneElementBase implements PLIObject {
    private final long identifier;
    private final List<PLITexture> textures = new ArrayList<>();
    private float pitch;
    private float yaw;
    private float z;
    private float alpha;
    private float defaultAlpha;
    private boolean yzAxisInverseRotation;
    private PLSceneElementTouchStatus touchStatus;

    public PLSceneElementBase(long identifier, PLITexture texture) {
        this.identifier = identifier;
        initializeValues();
        addTexture(texture);
    }

    protected void initializeValues() {
        pitch = 0f;
        yaw = 0f;
        z = 0f;
        alpha = 1f;
        defaultAlpha = 1f;
        yzAxisInverseRotation = false;
        touchStatus = PLSceneElementTouchStatus.PLSceneElementTouchStatusOut;
    }

    public void reset() {
        alpha = defaultAlpha;
        touchStatus = PLSceneElementTouchStatus.PLSceneElementTouchStatusOut;
    }

    public long getIdentifier() {
        return identifier;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getDefaultAlpha() {
        return defaultAlpha;
    }

    public void setDefaultAlpha(float defaultAlpha) {
        this.defaultAlpha = defaultAlpha;
    }

    public void setYZAxisInverseRotation(boolean yzAxisInverseRotation) {
        this.yzAxisInverseRotation = yzAxisInverseRotation;
    }

    public List<PLITexture> getTextures() {
        return textures;
    }

    public boolean addTexture(PLITexture texture) {
        return texture != null && textures.add(texture);
    }

    public void removeAllTextures() {
        textures.clear();
    }

    public PLSceneElementTouchStatus getTouchStatus() {
        return touchStatus;
    }

    /**
     * Empty here, so no GL transform is applied.
     */
    protected void translate(GL10 gl) {
    }

    protected abstract void internalRender(GL10 gl, PLIRenderer renderer);

    /** A touch always lands; the element is then pressed. */
    public boolean touchDown(Object sender) {
        touchStatus = PLSceneElementTouchStatus.PLSceneElementTouchStatusDown;
        return true;
    }

    public boolean clonePropertiesOf(PLIObject object) {
        if (!(object instanceof PLSceneElementBase)) {
            return false;
        }
        PLSceneElementBase element = (PLSceneElementBase) object;
        pitch = element.pitch;
        yaw = element.yaw;
        z = element.z;
        alpha = element.alpha;
        defaultAlpha = element.defaultAlpha;
        yzAxisInverseRotation = element.yzAxisInverseRotation;
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        textures.clear();
        super.finalize();
    }
}
