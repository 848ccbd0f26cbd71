package com.pelvitia.panoramax.baba.lib.ssot.api;

public final class R {

    private R() {
    }
}
