package com.pelvitia.panoramax.baba.feature.login.ui;

public final class R {

    private R() {
    }
}
