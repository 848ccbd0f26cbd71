package com.pelvitia.panoramax.baba.lib.remote.api;

public final class R {

    private R() {
    }
}
