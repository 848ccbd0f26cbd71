package com.pelvitia.panoramax.baba.feature.login.di;

public final class R {

    private R() {
    }
}
