package com.pelvitia.panoramax.baba.feature.settings.domain;

public final class R {

    private R() {
    }
}
