package com.pelvitia.panoramax.baba.lib.login.impl;

public final class R {

    private R() {
    }
}
