package com.pelvitia.panoramax.baba.feature.sequence.detail.di;

public final class R {

    private R() {
    }
}
