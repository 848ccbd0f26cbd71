package com.pelvitia.panoramax.baba.feature.camera.ui;

public final class R {

    private R() {
    }
}
