package de.velmeto.kim;

public final class R {

    private R() {
    }
}
