package com.pelvitia.panoramax.baba.feature.sequences.di;

public final class R {

    private R() {
    }
}
