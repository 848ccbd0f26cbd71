package com.pelvitia.panoramax.baba.lib.street.view;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int arrow = 2131165303;
        public static int arrow_inverse = 2131165304;
    }
}
