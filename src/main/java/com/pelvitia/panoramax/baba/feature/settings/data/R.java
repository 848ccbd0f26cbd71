package com.pelvitia.panoramax.baba.feature.settings.data;

public final class R {

    private R() {
    }
}
