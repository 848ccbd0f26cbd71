package com.pelvitia.panoramax.baba.feature.map.di;

public final class R {

    private R() {
    }
}
