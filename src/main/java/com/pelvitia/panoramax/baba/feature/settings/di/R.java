package com.pelvitia.panoramax.baba.feature.settings.di;

public final class R {

    private R() {
    }
}
