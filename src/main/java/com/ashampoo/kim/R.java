package com.ashampoo.kim;

public final class R {

    private R() {
    }
}
