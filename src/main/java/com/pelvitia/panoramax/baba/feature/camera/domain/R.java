package com.pelvitia.panoramax.baba.feature.camera.domain;

public final class R {

    private R() {
    }
}
