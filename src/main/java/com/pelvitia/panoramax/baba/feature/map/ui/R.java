package com.pelvitia.panoramax.baba.feature.map.ui;

public final class R {

    private R() {
    }
}
