package com.pelvitia.panoramax.baba.feature.settings.ui;

public final class R {

    private R() {
    }
}
