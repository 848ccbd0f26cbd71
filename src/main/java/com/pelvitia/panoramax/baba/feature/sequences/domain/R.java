package com.pelvitia.panoramax.baba.feature.sequences.domain;

public final class R {

    private R() {
    }
}
