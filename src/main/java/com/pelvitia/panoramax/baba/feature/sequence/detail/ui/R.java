package com.pelvitia.panoramax.baba.feature.sequence.detail.ui;

public final class R {

    private R() {
    }
}
