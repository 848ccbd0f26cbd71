package com.pelvitia.panoramax.baba.feature.map.data;

public final class R {

    private R() {
    }
}
