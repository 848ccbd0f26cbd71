package com.ashampoo.xmp;

public final class R {

    private R() {
    }
}
