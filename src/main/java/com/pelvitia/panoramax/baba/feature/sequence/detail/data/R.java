package com.pelvitia.panoramax.baba.feature.sequence.detail.data;

public final class R {

    private R() {
    }
}
