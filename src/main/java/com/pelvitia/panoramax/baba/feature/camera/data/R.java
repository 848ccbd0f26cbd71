package com.pelvitia.panoramax.baba.feature.camera.data;

public final class R {

    private R() {
    }
}
