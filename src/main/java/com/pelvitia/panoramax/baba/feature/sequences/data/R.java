package com.pelvitia.panoramax.baba.feature.sequences.data;

public final class R {

    private R() {
    }
}
