// Stand-in for the panoramagl 360° viewer (OpenGL, not served): an element placed on the panorama at a horizontal (ath) and vertical (atv) angle in degrees.
package com.panoramagl.hotspots;

import com.panoramagl.PLIObject;
import com.panoramagl.structs.PLRect;

public interface PLIHotspot extends PLIObject {
    float getAtv();

    void setAtv(float atv);

    float getAth();

    void setAth(float ath);

    float getWidth();

    void setWidth(float width);

    float getHeight();

    void setHeight(float height);

    String getOnClick();

    void setOnClick(String onClick);

    float getOverAlpha();

    void setOverAlpha(float overAlpha);

    float getDefaultOverAlpha();

    void setDefaultOverAlpha(float defaultOverAlpha);

    PLRect getRect();

    void getRect(PLRect rect);

    float[] getVertexs();

    void setSize(float width, float height);

    void setLayout(float pitch, float yaw, float width, float height);

    boolean touchDown(Object sender);
}
