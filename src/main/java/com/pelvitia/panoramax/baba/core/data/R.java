package com.pelvitia.panoramax.baba.core.data;

// Ressources communes au data source
public final class R {
    private R() {}
}
