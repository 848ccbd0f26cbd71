package com.pelvitia.panoramax.baba.feature.camera.di;

public final class R {

    private R() {
    }
}
