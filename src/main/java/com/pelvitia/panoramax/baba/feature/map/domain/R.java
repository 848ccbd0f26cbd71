package com.pelvitia.panoramax.baba.feature.map.domain;

public final class R {

    private R() {
    }
}
