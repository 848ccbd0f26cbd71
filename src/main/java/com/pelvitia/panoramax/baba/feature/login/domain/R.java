package com.pelvitia.panoramax.baba.feature.login.domain;

public final class R {

    private R() {
    }
}
