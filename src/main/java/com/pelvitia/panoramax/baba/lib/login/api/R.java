package com.pelvitia.panoramax.baba.lib.login.api;

public final class R {

    private R() {
    }
}
