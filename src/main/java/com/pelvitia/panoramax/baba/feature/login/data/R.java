package com.pelvitia.panoramax.baba.feature.login.data;

public final class R {

    private R() {
    }
}
