package com.pelvitia.panoramax.baba.feature.sequence.detail.domain;

public final class R {

    private R() {
    }
}
