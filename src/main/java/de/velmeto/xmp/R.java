package de.velmeto.xmp;

public final class R {

    private R() {
    }
}
