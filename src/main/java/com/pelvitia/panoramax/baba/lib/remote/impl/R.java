package com.pelvitia.panoramax.baba.lib.remote.impl;

public final class R {

    private R() {
    }
}
